/*
 * Binds StudyRankingActivity's public view fields to views in its layout. The constructor looks up
 * each id inside the given source view and writes the result straight into the target's fields.
 * The activity's initView and its observer read these fields, so this binding must have run before
 * either of them.
 */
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

import butterknife.internal.Utils;

public class StudyRankingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields the constructor fills.
     */
    public StudyRankingActivity target;

    /**
     * Must run on the UI thread with source already holding the inflated layout, because each
     * lookup searches that view tree by id.
     */
    @UiThread
    public StudyRankingActivity_ViewBinding(StudyRankingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class and fails with an
        // exception naming the field if the id is missing, so changing a view's type in the layout
        // or in the field needs a matching change here.
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        // Plain findRequiredView is used where the field is declared as View, so no cast is made
        // and any view type under this id is accepted.
        target.viewTopBg = Utils.findRequiredView(source, R.id.viewTopBg, "field 'viewTopBg'");
        target.viewTopBar = Utils.findRequiredView(source, R.id.viewTopBar, "field 'viewTopBar'");
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", NestedScrollView.class);
        target.viewGroupTop = Utils.findRequiredView(source, R.id.viewGroupTop, "field 'viewGroupTop'");
        target.viewBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'viewBack'", ImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
        target.viewAvatorS = Utils.findRequiredViewAsType(source, R.id.viewAvatorS, "field 'viewAvatorS'", ImageView.class);
        target.viewNickNameS = Utils.findRequiredViewAsType(source, R.id.viewNickNameS, "field 'viewNickNameS'", TextView.class);
        target.viewStudyTimeS = Utils.findRequiredViewAsType(source, R.id.viewStudyTimeS, "field 'viewStudyTimeS'", TextView.class);
        target.viewMinuteS = Utils.findRequiredViewAsType(source, R.id.viewMinuteS, "field 'viewMinuteS'", TextView.class);
        target.viewTotalTimeS = Utils.findRequiredViewAsType(source, R.id.viewTotalTimeS, "field 'viewTotalTimeS'", TextView.class);
        target.viewAvatorF = Utils.findRequiredViewAsType(source, R.id.viewAvatorF, "field 'viewAvatorF'", ImageView.class);
        target.viewNickNameF = Utils.findRequiredViewAsType(source, R.id.viewNickNameF, "field 'viewNickNameF'", TextView.class);
        target.viewStudyTimeF = Utils.findRequiredViewAsType(source, R.id.viewStudyTimeF, "field 'viewStudyTimeF'", TextView.class);
        target.viewMinuteF = Utils.findRequiredViewAsType(source, R.id.viewMinuteF, "field 'viewMinuteF'", TextView.class);
        target.viewTotalTimeF = Utils.findRequiredViewAsType(source, R.id.viewTotalTimeF, "field 'viewTotalTimeF'", TextView.class);
        target.viewAvatorT = Utils.findRequiredViewAsType(source, R.id.viewAvatorT, "field 'viewAvatorT'", ImageView.class);
        target.viewNickNameT = Utils.findRequiredViewAsType(source, R.id.viewNickNameT, "field 'viewNickNameT'", TextView.class);
        target.viewStudyTimeT = Utils.findRequiredViewAsType(source, R.id.viewStudyTimeT, "field 'viewStudyTimeT'", TextView.class);
        target.viewMinuteT = Utils.findRequiredViewAsType(source, R.id.viewMinuteT, "field 'viewMinuteT'", TextView.class);
        target.viewTotalTimeT = Utils.findRequiredViewAsType(source, R.id.viewTotalTimeT, "field 'viewTotalTimeT'", TextView.class);

        // Footer views for the current user's own rank, time and avatar.
        target.viewMineAvator = Utils.findRequiredViewAsType(source, R.id.viewMineAvator, "field 'viewMineAvator'", ImageView.class);
        target.viewRankMinValue = Utils.findRequiredViewAsType(source, R.id.viewRankMinValue, "field 'viewRankMinValue'", TextView.class);
        target.viewTimeToday = Utils.findRequiredViewAsType(source, R.id.viewTimeToday, "field 'viewTimeToday'", TextView.class);
        target.viewTimeTotal = Utils.findRequiredViewAsType(source, R.id.viewTimeTotal, "field 'viewTimeTotal'", TextView.class);
        // Looked up as a plain View because the activity only toggles its visibility.
        target.viewContentParent = Utils.findRequiredView(source, R.id.viewContentParent, "field 'viewContentParent'");
    }

    /**
     * Nothing is released here, so the target keeps every view reference after unbind returns.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
