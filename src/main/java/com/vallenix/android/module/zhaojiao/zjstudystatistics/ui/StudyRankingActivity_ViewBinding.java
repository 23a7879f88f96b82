package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;

import unnamed.ViewBindingUtils;

/**
 * Assigns each view field of StudyRankingActivity from the given source view by id.
 * StudyRankingActivity reads these fields from onCreate onward, so binding must be finished before
 * it runs.
 */
public class StudyRankingActivity_ViewBinding implements Unbinder {
    public StudyRankingActivity target;

    /**
     * Must be called on the UI thread. Each assignment is independent, so their order does not
     * matter.
     */
    @UiThread
    public StudyRankingActivity_ViewBinding(StudyRankingActivity target, View source) {
        this.target = target;

        // The AsType lookups pass the field's declared class. The plain lookups are used only for
        // fields declared as View: viewTopBg, viewTopBar, viewGroupTop and viewContentParent. The
        // quoted string names the field being bound.
        target.viewContent = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        target.viewTopBg = ViewBindingUtils.findRequiredView(source, R.id.viewTopBg, "field 'viewTopBg'");
        target.viewTopBar = ViewBindingUtils.findRequiredView(source, R.id.viewTopBar, "field 'viewTopBar'");
        target.viewContainer = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", NestedScrollView.class);
        target.viewGroupTop = ViewBindingUtils.findRequiredView(source, R.id.viewGroupTop, "field 'viewGroupTop'");
        // viewBack receives the activity's click listener in bindViewModel, and its id is what
        // onClick checks.
        target.viewBack = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewBack, "field 'viewBack'", ImageView.class);
        target.viewTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
        target.viewAvatorS = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewAvatorS, "field 'viewAvatorS'", ImageView.class);
        target.viewNickNameS = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewNickNameS, "field 'viewNickNameS'", TextView.class);
        target.viewStudyTimeS = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewStudyTimeS, "field 'viewStudyTimeS'", TextView.class);
        target.viewMinuteS = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewMinuteS, "field 'viewMinuteS'", TextView.class);
        target.viewTotalTimeS = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalTimeS, "field 'viewTotalTimeS'", TextView.class);
        target.viewAvatorF = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewAvatorF, "field 'viewAvatorF'", ImageView.class);
        target.viewNickNameF = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewNickNameF, "field 'viewNickNameF'", TextView.class);
        target.viewStudyTimeF = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewStudyTimeF, "field 'viewStudyTimeF'", TextView.class);
        target.viewMinuteF = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewMinuteF, "field 'viewMinuteF'", TextView.class);
        target.viewTotalTimeF = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalTimeF, "field 'viewTotalTimeF'", TextView.class);
        target.viewAvatorT = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewAvatorT, "field 'viewAvatorT'", ImageView.class);
        target.viewNickNameT = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewNickNameT, "field 'viewNickNameT'", TextView.class);
        target.viewStudyTimeT = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewStudyTimeT, "field 'viewStudyTimeT'", TextView.class);
        target.viewMinuteT = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewMinuteT, "field 'viewMinuteT'", TextView.class);
        target.viewTotalTimeT = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalTimeT, "field 'viewTotalTimeT'", TextView.class);

        target.viewMineAvator = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewMineAvator, "field 'viewMineAvator'", ImageView.class);
        target.viewRankMinValue = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRankMinValue, "field 'viewRankMinValue'", TextView.class);
        target.viewTimeToday = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeToday, "field 'viewTimeToday'", TextView.class);
        target.viewTimeTotal = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeTotal, "field 'viewTimeTotal'", TextView.class);
        target.viewContentParent = ViewBindingUtils.findRequiredView(source, R.id.viewContentParent, "field 'viewContentParent'");
    }

    /**
     * Leaves target and its view fields unchanged.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
