/*
 * Binds the settings screen's views. The parent binding runs first, then the cell_day_night view
 * is looked up as a SwitchProfileItem and stored in the activity's nightSwitchView field, which
 * the activity's switch logic relies on.
 */
package com.vallenix.android.zjsetting.setting;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.setting.setting.SettingsActivity_ViewBinding;
import com.vallenix.android.zjsetting.R;

import unnamed.ViewFinder;

public class ZJSettingsActivity_ViewBinding extends SettingsActivity_ViewBinding {
    public ZJSettingsActivity target;

    @UiThread
    public ZJSettingsActivity_ViewBinding(ZJSettingsActivity zJSettingsActivity, View view) {
        super(zJSettingsActivity, view);
        this.target = zJSettingsActivity;
        zJSettingsActivity.nightSwitchView = ViewFinder.findRequiredViewAsType(view, R.id.cell_day_night, "field 'nightSwitchView'", SwitchProfileItem.class);
    }
}
