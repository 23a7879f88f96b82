/*
 * Tree row for a keypoint, with a divider, a right arrow, a level indicator and a title. buildView
 * inflates the layout, binds the fields and sets the view id. bindKeypoint fills the title from a
 * keypoint's name and optional flag. applyTheme refreshes the arrow drawable and, when the public
 * keypoint field is set, rebinds the title.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

import unnamed.DensityUtils;
import unnamed.ReportUtils;

public class KeypointExtensionItemView extends FbFrameLayout {
    /**
     * 40 dp is converted to pixels once, when the class loads.
     */
    public static final int iconSize = DensityUtils.dpToPixel(40);

    @ViewId(R.id.container_divider)
    public View dividerContainer;
    @ViewId(R.id.image_arrow)
    public ImageView arrowRight;
    @ViewId(R.id.tree_level_indicator)
    public TreeLevelIndicator indicator;

    /**
     * bindKeypoint does not write this field, so the caller must assign it for applyTheme to
     * rebind the title.
     */
    public Keypoint keypoint;

    @ViewId(R.id.text_title)
    private TextView textTitle;

    public KeypointExtensionItemView(Context context) {
        super(context);
    }

    public KeypointExtensionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypointExtensionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater inflater, AttributeSet attr) {
        super.buildView(context, inflater, attr);
        inflater.inflate(R.layout.adapter_keypoint_extension, this);
        Injector.inject(this, this);
        setId(R.id.adapter_keypoint_extension);
    }

    /**
     * The title text and its optional marking are both left to ReportUtils; a null keypoint would
     * fail at getName.
     */
    public void bindKeypoint(Keypoint keypoint) {
        ReportUtils.setKeypointTitle(getContext(), textTitle, keypoint.getName(), keypoint.isOptional());
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().applyDrawable((View) arrowRight, R.drawable.selector_icon_arrow_right);
        // With no keypoint stored, only the arrow is rethemed and the title keeps its current
        // text.
        if (keypoint != null) {
            bindKeypoint(keypoint);
        }
    }
}
