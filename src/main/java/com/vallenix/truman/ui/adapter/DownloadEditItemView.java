/*
 * Row in the download edit list showing an episode's title, duration, size and teacher, with a
 * checkbox image that mirrors a selection flag kept in this view.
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

public class DownloadEditItemView extends FbLinearLayout {
    @ViewId(R.id.download_title)
    private TextView downloadTitleView;
    @ViewId(R.id.duration)
    private TextView durationView;
    @ViewId(R.id.download_size)
    private TextView downloadSizeView;
    @ViewId(R.id.teacher_name)
    private TextView teacherNameView;
    @ViewId(R.id.select_status)
    private ImageView selectStatusView;

    /**
     * This view's own selection flag, read and written by the overridden setSelected and
     * isSelected.
     */
    private boolean selected = false;

    public DownloadEditItemView(Context context) {
        super(context);
    }

    public DownloadEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadEditItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_edit_download_episode_item, this, true);
        Injector.inject(this, this);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            selectStatusView.setImageResource(R.drawable.checkbox_checked);
        } else {
            selectStatusView.setImageResource(R.drawable.checkbox_normal);
        }
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }
}
