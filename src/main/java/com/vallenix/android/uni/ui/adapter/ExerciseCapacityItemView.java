/*
 * Builds a tree row holding a level indicator, a title and a description, inflated from the
 * exercise capacity layout. buildView inflates the layout, binds the @ViewId fields and then gives
 * the view its own id. applyTheme later colours both texts and the background through the shared
 * DialogManager instance.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

import unnamed.DialogManager;
import unnamed.ThemeRefreshable;

public class ExerciseCapacityItemView extends FbLinearLayout implements ThemeRefreshable {
    @ViewId(R.id.tree_level_indicator)
    public TreeLevelIndicator indicator;

    @ViewId(R.id.text_title)
    public TextView textTitle;
    @ViewId(R.id.text_desc)
    public TextView textDesc;

    public ExerciseCapacityItemView(Context context) {
        super(context);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.buildView(context, layoutInflater, attributeSet);
        layoutInflater.inflate(R.layout.adapter_exercise_capacity_tree, this);
        // Injection must follow inflation, because the views it binds exist only once the layout
        // is inside this view.
        Injector.inject(this, this);
        setId(R.id.adapter_exercise_capacity_tree);
    }

    @Override
    public final void applyTheme() {
        // textTitle and textDesc are set only after buildView has injected them, so theming
        // depends on buildView having run first.
        DialogManager manager = DialogManager.getInstance();
        manager.applyTextColor(textTitle, R.color.text_keypoint_tree_title);
        manager.applyTextColor(textDesc, R.color.text_keypoint_tree_desc);
        manager.applyBackgroundColor(this, R.color.bg_report);
    }
}
