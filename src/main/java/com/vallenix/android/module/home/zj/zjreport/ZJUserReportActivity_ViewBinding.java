/*
 * Connects ZJUserReportActivity's view fields to views in an inflated layout and later releases
 * them. The constructor looks up each field by resource id in source and writes it into target;
 * unbind nulls those same fields and drops the target. A binding can be unbound only once, because
 * the cleared target makes a second call throw.
 */
package com.vallenix.android.module.home.zj.zjreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.chart.ArcProgressView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJChartView;
import com.vallenix.android.module.home.zj.zjreport.widget.ZJRadarChartView;

import butterknife.internal.Utils;

public class ZJUserReportActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, and that null is how a repeated unbind
     * is detected.
     */
    public ZJUserReportActivity target;

    @UiThread
    public ZJUserReportActivity_ViewBinding(ZJUserReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted field name identifies the field in that error.
        target.arcProgressView = Utils.findRequiredViewAsType(source, R.id.score_chart_view, "field 'arcProgressView'", ArcProgressView.class);
        target.charView = Utils.findRequiredViewAsType(source, R.id.radar_chart_view, "field 'charView'", ZJRadarChartView.class);
        // Fields typed as plain View use findRequiredView, which checks only that the id exists.
        target.viewBackOri = Utils.findRequiredView(source, R.id.viewBackOri, "field 'viewBackOri'");
        target.viewQuestionCountChart = Utils.findRequiredViewAsType(source, R.id.viewQuestionCountChart, "field 'viewQuestionCountChart'", ZJChartView.class);
        target.viewAnalysisContainer = Utils.findRequiredView(source, R.id.viewAnalysisContainer, "field 'viewAnalysisContainer'");
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.viewAnswerNum = Utils.findRequiredViewAsType(source, R.id.viewAnswerNum, "field 'viewAnswerNum'", TextView.class);
        target.viewScoreMax = Utils.findRequiredViewAsType(source, R.id.viewScoreMax, "field 'viewScoreMax'", TextView.class);
        target.viewRank = Utils.findRequiredViewAsType(source, R.id.viewRank, "field 'viewRank'", TextView.class);
        target.viewCorrectCountChart = Utils.findRequiredViewAsType(source, R.id.viewCorrectCountChart, "field 'viewCorrectCountChart'", ZJChartView.class);
        target.viewQuestionContainer = Utils.findRequiredView(source, R.id.viewQuestionContainer, "field 'viewQuestionContainer'");
        target.viewCorrectContainer = Utils.findRequiredView(source, R.id.viewCorrectContainer, "field 'viewCorrectContainer'");
        target.topContainer = Utils.findRequiredView(source, R.id.topContainer, "field 'topContainer'");
        target.viewBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'viewBack'", ImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", NestedScrollView.class);
        target.viewScorePanelContainer = Utils.findRequiredView(source, R.id.viewScorePanelContainer, "field 'viewScorePanelContainer'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ZJUserReportActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        // Nulls all seventeen view fields the constructor assigned, so the activity stops holding
        // references to the views after unbinding.
        target.arcProgressView = null;
        target.charView = null;
        target.viewBackOri = null;
        target.viewQuestionCountChart = null;
        target.viewAnalysisContainer = null;
        target.score = null;
        target.viewAnswerNum = null;
        target.viewScoreMax = null;
        target.viewRank = null;
        target.viewCorrectCountChart = null;
        target.viewQuestionContainer = null;
        target.viewCorrectContainer = null;
        target.topContainer = null;
        target.viewBack = null;
        target.viewTitle = null;
        target.viewContainer = null;
        target.viewScorePanelContainer = null;
    }
}
