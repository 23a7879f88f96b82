/*
 * Binds the rank screen's views onto the public fields of ZJPkRankActivity and clears them again.
 * The constructor finds each view by its id under the source view and assigns it to the matching
 * field. unbind nulls the same twelve fields. The activity must not read these fields before the
 * constructor runs or after unbind, and unbind works only once.
 */
package com.vallenix.android.zjpk.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjpk.R;

import butterknife.internal.Utils;

public class ZJPkRankActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    public ZJPkRankActivity target;

    @UiThread
    public ZJPkRankActivity_ViewBinding(ZJPkRankActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup fail, and the error message names the
        // quoted field.
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        target.viewTodayRank = Utils.findRequiredViewAsType(source, R.id.viewTodayRank, "field 'viewTodayRank'", TextView.class);
        target.viewCurrWeekRank = Utils.findRequiredViewAsType(source, R.id.viewCurrWeekRank, "field 'viewCurrWeekRank'", TextView.class);
        // Fields declared as plain View use findRequiredView, with no type cast.
        target.viewSelector = Utils.findRequiredView(source, R.id.viewSelector, "field 'viewSelector'");
        target.viewAvatorMine = Utils.findRequiredViewAsType(source, R.id.viewAvatorMine, "field 'viewAvatorMine'", ImageView.class);
        target.viewRankMine = Utils.findRequiredViewAsType(source, R.id.viewRankMine, "field 'viewRankMine'", TextView.class);
        target.viewRoundCount = Utils.findRequiredViewAsType(source, R.id.viewRoundCount, "field 'viewRoundCount'", TextView.class);
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewShare = Utils.findRequiredView(source, R.id.viewShare, "field 'viewShare'");
        target.viewNoData = Utils.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
        target.viewRankBottom = Utils.findRequiredView(source, R.id.viewRankBottom, "field 'viewRankBottom'");
        target.viewRankMineLabel = Utils.findRequiredViewAsType(source, R.id.viewRankMineLabel, "field 'viewRankMineLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZJPkRankActivity target = this.target;
        // A repeated unbind call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later call is caught by the check above.
        this.target = null;

        target.viewContent = null;
        target.viewTodayRank = null;
        target.viewCurrWeekRank = null;
        target.viewSelector = null;
        target.viewAvatorMine = null;
        target.viewRankMine = null;
        target.viewRoundCount = null;
        target.viewBack = null;
        target.viewShare = null;
        target.viewNoData = null;
        target.viewRankBottom = null;
        target.viewRankMineLabel = null;
    }
}
