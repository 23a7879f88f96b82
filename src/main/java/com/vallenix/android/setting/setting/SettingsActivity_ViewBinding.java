/*
 * Looks up three rows of the settings layout and points each row's click at
 * SettingsActivity.onClick; unbind detaches them again. Build it once per inflated view on the UI
 * thread, and call unbind at most once.
 */
package com.vallenix.android.setting.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;

import unnamed.ViewFinder;

/** Hands the taps on the settings rows (feedback, about, cache cleaning) to the activity's onClick. */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;
    private View[] rows;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        // Kept in an array so that unbind clears exactly the rows that were wired here.
        rows = new View[] {
                ViewFinder.findRequiredView(source, R.id.cell_feedback, "method 'onClick'"),
                ViewFinder.findRequiredView(source, R.id.cell_about, "method 'onClick'"),
                ViewFinder.findRequiredView(source, R.id.cell_clean_cache, "method 'onClick'")};
        for (View row : rows) {
            row.setOnClickListener(target::onClick);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        for (View row : rows) {
            row.setOnClickListener(null);
        }
        rows = null;
    }
}
