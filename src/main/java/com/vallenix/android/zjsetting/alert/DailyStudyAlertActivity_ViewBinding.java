/*
 * Butter Knife binding for DailyStudyAlertActivity: the constructor looks up four required views
 * and stores them in the activity's fields, and unbind clears them again.
 */
package com.vallenix.android.zjsetting.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.zjsetting.R;

import butterknife.internal.Utils;

public class DailyStudyAlertActivity_ViewBinding implements Unbinder {
    public DailyStudyAlertActivity target;

    @UiThread
    public DailyStudyAlertActivity_ViewBinding(DailyStudyAlertActivity dailyStudyAlertActivity, View view) {
        this.target = dailyStudyAlertActivity;
        // Each lookup throws if the id is missing, and the typed lookups also throw if the view
        // has the wrong class; the quoted string names the field in that error.
        dailyStudyAlertActivity.viewBack = Utils.findRequiredView(view, R.id.viewBack, "field 'viewBack'");
        dailyStudyAlertActivity.alertItem = Utils.findRequiredViewAsType(view, R.id.cell_daily_alert, "field 'alertItem'", SwitchProfileItem.class);
        dailyStudyAlertActivity.viewAlertTime = Utils.findRequiredViewAsType(view, R.id.viewAlertTime, "field 'viewAlertTime'", TextView.class);
        dailyStudyAlertActivity.viewRoot = Utils.findRequiredViewAsType(view, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DailyStudyAlertActivity activity = this.target;
        // Because target is cleared on the first call, a second unbind does nothing.
        if (activity == null) {
            return;
        }
        this.target = null;
        activity.viewBack = null;
        activity.alertItem = null;
        activity.viewAlertTime = null;
        activity.viewRoot = null;
    }
}
