/*
 * Draws one row of a keypoint capacity tree: the keypoint name, a bar for its old capacity beside
 * a bar for its current capacity, and a dot and an arrow whose drawable level marks the row as
 * old-side or new-side. The connector lines above and below are hidden on a tree's first and last
 * rows, so adjacent trees read as separate branches. The view fields are filled by annotation
 * injection after inflation, so bind and applyTheme only work once initView has run.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.report.ExerciseKeypointReport;

import unnamed.ReportUtils;
import unnamed.ThemeRefreshable;

public class CapacityListItem extends FbLinearLayout implements ThemeRefreshable {

    /**
     * Package-visible rather than private because CapacityPanel's animation reads this bar
     * directly to fill its cells one step at a time.
     */
    @ViewId(R.id.capacity_old)
    CapacityProgress progressOld;

    @ViewId(R.id.capacity_new)
    private CapacityProgress progressNew;
    @ViewId(R.id.text_title)
    private TextView textTitle;

    @ViewId(R.id.line_top)
    private View lineTop;

    @ViewId(R.id.line_bottom)
    private View lineBottom;

    @ViewId(R.id.image_toggle)
    private ImageView imageToggle;

    @ViewId(R.id.image_arrow)
    private ImageView imageArrow;

    public CapacityListItem(Context context) {
        super(context);
    }

    public CapacityListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflater.inflate(R.layout.view_capacity_list_item, this);
        // Fills the @ViewId fields from the inflated layout, so it has to follow the inflate call
        // or the lookups find nothing.
        Injector.inject(this, this);
    }

    public final void bind(ExerciseKeypointReport keypoint, boolean isOldCapacity, boolean isFirst,
            boolean isLast) {
        // Old-side rows get level 0 and all other rows level 1. The same level picks the image
        // shown by both level drawables that applyTheme installs.
        int divLevel = isOldCapacity ? 0 : 1;

        ReportUtils.renderKeypointName(getContext(), this.textTitle, keypoint.getName(), keypoint.isOptional());
        this.progressOld.setProgress(keypoint.getOldCapacity());
        this.progressNew.setProgress(keypoint.getCapacity());
        this.imageArrow.setImageLevel(divLevel);
        this.imageToggle.setImageLevel(divLevel);
        // INVISIBLE keeps the line's space in the layout, unlike GONE, so first and last rows are
        // laid out like middle rows.
        this.lineTop.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        this.lineBottom.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(textTitle, R.color.text_keypoint_tree_title);
        getThemePlugin().applyImageDrawable(imageArrow, R.drawable.level_capacity_item_arrow);
        getThemePlugin().applyImageDrawable(imageToggle, R.drawable.level_capacity_item_dot);
        getThemePlugin().applyBackgroundColor(lineTop, R.color.line_capacity_tree);
        getThemePlugin().applyBackgroundColor(lineBottom, R.color.line_capacity_tree);
    }
}
