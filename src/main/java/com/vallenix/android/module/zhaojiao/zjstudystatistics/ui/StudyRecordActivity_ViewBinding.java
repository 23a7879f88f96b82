/*
 * Binds StudyRecordActivity's view fields to the views in a given root. The constructor looks up
 * each id in source and assigns the view to the matching public field of the activity, casting it
 * where a concrete type is named. unbind only drops the binder's reference to the activity.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.ChartView;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.CustomConstraintLayout;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.widget.PieChartView;

import butterknife.internal.Utils;

public class StudyRecordActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields were filled; it is set to null by unbind.
     */
    public StudyRecordActivity target;

    /**
     * Must run on the UI thread. Every lookup is required, so a missing id or wrong view type
     * makes the Utils call fail, and the quoted field name identifies the field in that error.
     */
    @UiThread
    public StudyRecordActivity_ViewBinding(StudyRecordActivity target, View source) {
        this.target = target;

        // Typed lookups cast to ChartView, PieChartView, TextView, ImageView or
        // CustomConstraintLayout, as the activity's fields declare.
        target.viewChart = Utils.findRequiredViewAsType(source, R.id.viewChart, "field 'viewChart'", ChartView.class);
        target.viewOvalChart = Utils.findRequiredViewAsType(source, R.id.viewOvalChart, "field 'viewOvalChart'", PieChartView.class);
        target.viewListenTime = Utils.findRequiredViewAsType(source, R.id.viewListenTime, "field 'viewListenTime'", TextView.class);
        target.viewBeiTime = Utils.findRequiredViewAsType(source, R.id.viewBeiTime, "field 'viewBeiTime'", TextView.class);
        target.viewExerciseTime = Utils.findRequiredViewAsType(source, R.id.viewExerciseTime, "field 'viewExerciseTime'", TextView.class);
        target.viewOtherTime = Utils.findRequiredViewAsType(source, R.id.viewOtherTime, "field 'viewOtherTime'", TextView.class);

        target.viewDayMax = Utils.findRequiredViewAsType(source, R.id.viewDayMax, "field 'viewDayMax'", TextView.class);
        target.viewDayMaxMin = Utils.findRequiredViewAsType(source, R.id.viewDayMaxMin, "field 'viewDayMaxMin'", TextView.class);
        target.viewTotalMax = Utils.findRequiredViewAsType(source, R.id.viewTotalMax, "field 'viewTotalMax'", TextView.class);
        target.viewTotalMaxMin = Utils.findRequiredViewAsType(source, R.id.viewTotalMaxMin, "field 'viewTotalMaxMin'", TextView.class);
        target.viewStudyTime = Utils.findRequiredViewAsType(source, R.id.viewStudyTime, "field 'viewStudyTime'", TextView.class);
        target.viewTotalPercent = Utils.findRequiredViewAsType(source, R.id.viewTotalPercent, "field 'viewTotalPercent'", TextView.class);
        target.viewAvator = Utils.findRequiredViewAsType(source, R.id.viewAvator, "field 'viewAvator'", ImageView.class);
        target.viewNickName = Utils.findRequiredViewAsType(source, R.id.viewNickName, "field 'viewNickName'", TextView.class);
        target.viewIncreaseArrow = Utils.findRequiredViewAsType(source, R.id.viewIncreaseArrow, "field 'viewIncreaseArrow'", ImageView.class);
        target.viewIncrease = Utils.findRequiredViewAsType(source, R.id.viewIncrease, "field 'viewIncrease'", TextView.class);
        target.viewMonth = Utils.findRequiredViewAsType(source, R.id.viewMonth, "field 'viewMonth'", TextView.class);
        target.viewWeek = Utils.findRequiredViewAsType(source, R.id.viewWeek, "field 'viewWeek'", TextView.class);
        target.viewShare = Utils.findRequiredViewAsType(source, R.id.viewShare, "field 'viewShare'", TextView.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", CustomConstraintLayout.class);
        // These fields are plain View, so they are looked up without a type check.
        target.viewRank = Utils.findRequiredView(source, R.id.viewRank, "field 'viewRank'");
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewRecordInfo = Utils.findRequiredView(source, R.id.viewRecordInfo, "field 'viewRecordInfo'");
        target.viewRecordInfoDate = Utils.findRequiredViewAsType(source, R.id.viewRecordInfoDate, "field 'viewRecordInfoDate'", TextView.class);
        target.viewRecordInfoStudyTime = Utils.findRequiredViewAsType(source, R.id.viewRecordInfoStudyTime, "field 'viewRecordInfoStudyTime'", TextView.class);
        target.viewRecordInfoPass = Utils.findRequiredViewAsType(source, R.id.viewRecordInfoPass, "field 'viewRecordInfoPass'", TextView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
        target.viewPredictIcon = Utils.findRequiredViewAsType(source, R.id.viewPredictIcon, "field 'viewPredictIcon'", ImageView.class);
        target.viewPredict = Utils.findRequiredViewAsType(source, R.id.viewPredict, "field 'viewPredict'", TextView.class);
        target.viewNodataLabel = Utils.findRequiredViewAsType(source, R.id.viewNodataLabel, "field 'viewNodataLabel'", TextView.class);
        target.viewPredictGroup = Utils.findRequiredView(source, R.id.viewPredictGroup, "field 'viewPredictGroup'");
    }

    /**
     * Clears only the binder's reference; the activity's view fields keep the views they were
     * given. A second call finds target null and returns at once.
     */
    @Override
    @CallSuper
    public void unbind() {
        StudyRecordActivity target = this.target;
        if (target == null)
            return;
        this.target = null;
    }
}
