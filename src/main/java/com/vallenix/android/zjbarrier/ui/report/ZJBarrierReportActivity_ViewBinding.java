/*
 * Connects each @BindView field of ZJBarrierReportActivity to its view in the given source, by
 * resource id, in the constructor; the required-view lookups throw when a view is missing or has
 * the wrong type. unbind clears the stored target and sets every bound field back to null. A
 * second unbind call throws IllegalStateException, because target is already null.
 */
package com.vallenix.android.zjbarrier.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjbarrier.R;

import butterknife.internal.Utils;

public class ZJBarrierReportActivity_ViewBinding implements Unbinder {
    public ZJBarrierReportActivity target;

    @UiThread
    public ZJBarrierReportActivity_ViewBinding(ZJBarrierReportActivity target, View source) {
        this.target = target;

        // The plain View fields use findRequiredView, while typed fields use
        // findRequiredViewAsType so the cast is checked against the given class.
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewStar1 = Utils.findRequiredViewAsType(source, R.id.viewStar1, "field 'viewStar1'", ImageView.class);
        target.viewStar2 = Utils.findRequiredViewAsType(source, R.id.viewStar2, "field 'viewStar2'", ImageView.class);
        target.viewStar3 = Utils.findRequiredViewAsType(source, R.id.viewStar3, "field 'viewStar3'", ImageView.class);
        target.viewAnswer = Utils.findRequiredViewAsType(source, R.id.viewAnswer, "field 'viewAnswer'", RecyclerView.class);
        target.viewCorrect = Utils.findRequiredViewAsType(source, R.id.viewCorrect, "field 'viewCorrect'", TextView.class);
        target.viewAnalysis = Utils.findRequiredView(source, R.id.viewAnalysis, "field 'viewAnalysis'");
        target.viewFailTip = Utils.findRequiredViewAsType(source, R.id.viewFailTip, "field 'viewFailTip'", TextView.class);
        target.viewAccuracyLabel = Utils.findRequiredView(source, R.id.viewAccuracyLabel, "field 'viewAccuracyLabel'");
        target.viewNext = Utils.findRequiredViewAsType(source, R.id.viewNext, "field 'viewNext'", TextView.class);
        target.viewAgain = Utils.findRequiredViewAsType(source, R.id.viewAgain, "field 'viewAgain'", TextView.class);
        target.viewCorrectLabel = Utils.findRequiredView(source, R.id.viewCorrectLabel, "field 'viewCorrectLabel'");
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'viewBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZJBarrierReportActivity target = this.target;
        // target is cleared before the fields are nulled, which makes any later unbind fail fast
        // rather than touch the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBack = null;
        target.viewStar1 = null;
        target.viewStar2 = null;
        target.viewStar3 = null;
        target.viewAnswer = null;
        target.viewCorrect = null;
        target.viewAnalysis = null;
        target.viewFailTip = null;
        target.viewAccuracyLabel = null;
        target.viewNext = null;
        target.viewAgain = null;
        target.viewCorrectLabel = null;
        target.viewBanner = null;
    }
}
