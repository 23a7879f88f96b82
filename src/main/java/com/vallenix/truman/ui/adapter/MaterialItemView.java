/*
 * A material list row whose icon shows either an open state or a checkbox. Each row owns a
 * MaterialItemData holder created during init. setChecked writes the holder's checked flag and
 * redraws, and refreshIcon picks the drawable from the public type field and that flag.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class MaterialItemView extends FbLinearLayout {
    @ViewId(R.id.material_icon)
    ImageView icon;
    @ViewId(R.id.material_episode_name)
    public TextView episodeNameView;
    @ViewId(R.id.material_size)
    public TextView sizeView;

    public MaterialItemData data;

    /**
     * The value 1 selects the open icon, and any other value shows the checkbox.
     */
    public int type;

    public MaterialItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public MaterialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MaterialItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_material, this, true);
        Injector.inject(this, this);
        // Each row gets a fresh holder, and refreshIcon reads checked from it, so the holder has
        // to exist before setChecked or refreshIcon run.
        data = new MaterialItemData();
    }

    public MaterialItemData getData() {
        return data;
    }

    public void setChecked(boolean checked) {
        data.checked = checked;
        refreshIcon();
    }

    public void refreshIcon() {
        // Type 1 ignores checked: a row with type 1 and checked true still shows the open icon.
        if (type == 1) {
            icon.setImageResource(R.drawable.material_open_big);
        } else {
            if (data.checked) {
                icon.setImageResource(R.drawable.checkbox_checked);
            } else {
                icon.setImageResource(R.drawable.checkbox_normal);
            }
        }
    }

    /** Redraws the row's icon from the data it was given. */
    public void refreshData() {
        refreshIcon();
    }

    /**
     * A plain mutable holder for one material entry, in which checked starts false.
     */
    public final static class MaterialItemData {
        public String path;
        public String name;
        public long fileSize;
        public int materialId;
        public boolean checked;
    }
}
