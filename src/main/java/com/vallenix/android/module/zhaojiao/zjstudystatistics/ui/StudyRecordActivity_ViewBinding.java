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

import unnamed.ViewBindingUtils;

/**
 * Binds the views of StudyRecordActivity from its layout by id and assigns them to the activity's
 * fields.
 */
public class StudyRecordActivity_ViewBinding implements Unbinder {

    public StudyRecordActivity target;

    /**
     * Every view is looked up as required. The quoted field name is the description passed with
     * each lookup. Each id must exist in source, and typed lookups must match the field's declared
     * class.
     */
    @UiThread
    public StudyRecordActivity_ViewBinding(StudyRecordActivity target, View source) {
        // Kept so unbind can drop the reference to the activity.
        this.target = target;

        target.viewChart = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewChart, "field 'viewChart'", ChartView.class);
        target.viewOvalChart = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewOvalChart, "field 'viewOvalChart'", PieChartView.class);
        target.viewListenTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewListenTime, "field 'viewListenTime'", TextView.class);
        target.viewBeiTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewBeiTime, "field 'viewBeiTime'", TextView.class);
        target.viewExerciseTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewExerciseTime, "field 'viewExerciseTime'", TextView.class);
        target.viewOtherTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewOtherTime, "field 'viewOtherTime'", TextView.class);

        target.viewDayMax = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewDayMax, "field 'viewDayMax'", TextView.class);
        target.viewDayMaxMin = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewDayMaxMin, "field 'viewDayMaxMin'", TextView.class);
        target.viewTotalMax = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalMax, "field 'viewTotalMax'", TextView.class);
        target.viewTotalMaxMin = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalMaxMin, "field 'viewTotalMaxMin'", TextView.class);
        target.viewStudyTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewStudyTime, "field 'viewStudyTime'", TextView.class);
        target.viewTotalPercent = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTotalPercent, "field 'viewTotalPercent'", TextView.class);
        target.viewAvator = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewAvator, "field 'viewAvator'", ImageView.class);
        target.viewNickName = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewNickName, "field 'viewNickName'", TextView.class);
        target.viewIncreaseArrow = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewIncreaseArrow, "field 'viewIncreaseArrow'", ImageView.class);
        target.viewIncrease = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewIncrease, "field 'viewIncrease'", TextView.class);
        target.viewMonth = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewMonth, "field 'viewMonth'", TextView.class);
        target.viewWeek = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewWeek, "field 'viewWeek'", TextView.class);
        target.viewShare = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewShare, "field 'viewShare'", TextView.class);
        target.viewRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", CustomConstraintLayout.class);
        // Fields declared as plain View are looked up without a type argument.
        target.viewRank = ViewBindingUtils.findRequiredView(source, R.id.viewRank, "field 'viewRank'");
        target.viewBack = ViewBindingUtils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewRecordInfo = ViewBindingUtils.findRequiredView(source, R.id.viewRecordInfo, "field 'viewRecordInfo'");
        target.viewRecordInfoDate = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRecordInfoDate, "field 'viewRecordInfoDate'", TextView.class);
        target.viewRecordInfoStudyTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRecordInfoStudyTime, "field 'viewRecordInfoStudyTime'", TextView.class);
        target.viewRecordInfoPass = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRecordInfoPass, "field 'viewRecordInfoPass'", TextView.class);
        target.viewNoData = ViewBindingUtils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
        target.viewPredictIcon = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewPredictIcon, "field 'viewPredictIcon'", ImageView.class);
        target.viewPredict = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewPredict, "field 'viewPredict'", TextView.class);
        target.viewNodataLabel = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewNodataLabel, "field 'viewNodataLabel'", TextView.class);
        target.viewPredictGroup = ViewBindingUtils.findRequiredView(source, R.id.viewPredictGroup, "field 'viewPredictGroup'");
    }

    /**
     * Only clears the stored target. The views already assigned to the activity's fields stay set.
     * A second call finds target null and returns without doing anything.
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
