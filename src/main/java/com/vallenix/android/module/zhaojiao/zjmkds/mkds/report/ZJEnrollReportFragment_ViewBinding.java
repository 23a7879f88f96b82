/*
 * Connects the fragment's annotated view fields to views found by id in the given root view, and
 * clears them again on unbind. The advert views are not bound here; showReport assigns them from
 * each inflated report card.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.gwy.mkds.R;
import com.vallenix.android.gwy.mkds.history.SeriesLinearView;

import butterknife.internal.Utils;

public class ZJEnrollReportFragment_ViewBinding implements Unbinder {
    private ZJEnrollReportFragment target;
    @UiThread
    public ZJEnrollReportFragment_ViewBinding(ZJEnrollReportFragment target,
                                              View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.loadFailContainer = Utils.findRequiredViewAsType(source, R.id.load_fail_container, "field 'loadFailContainer'", ViewGroup.class);
        target.reportItemContainer = Utils.findRequiredViewAsType(source, R.id.history_item_container, "field 'reportItemContainer'", ViewGroup.class);
        target.labelContainer = Utils.findRequiredView(source, R.id.history_label_bg, "field 'labelContainer'");
        target.currLabelView = Utils.findRequiredViewAsType(source, R.id.history_label_text, "field 'currLabelView'", TextView.class);
        target.labelExpandIconView = Utils.findRequiredViewAsType(source, R.id.history_label_expand_icon, "field 'labelExpandIconView'", ImageView.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.history_graph, "field 'historyView'", SeriesLinearView.class);
    }

    @Override
    public void unbind() {
        ZJEnrollReportFragment target = this.target;
        // Repeated unbind calls do nothing, because target is cleared on the first call.
        if (target == null) return;
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree.
        target.loadFailContainer = null;
        target.reportItemContainer = null;
        target.labelContainer = null;
        target.currLabelView = null;
        target.labelExpandIconView = null;
        target.historyView = null;
    }
}
