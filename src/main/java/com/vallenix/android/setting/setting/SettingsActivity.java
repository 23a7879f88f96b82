package com.vallenix.android.setting.setting;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.setting.R;

import unnamed.Router;

/**
 * The settings page: its rows open what they name (about the app, the cache cleaning). An app's
 * settings give their own layout and rows, handle their own taps in {@link #onClick} and hand the
 * others on.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSettings();
    }

    /** Shows the settings as they stand now; a page that shows more adds to it. */
    public void refreshSettings() {
    }

    /** Whether the page themes its own views (day or night); by default it does not. */
    public boolean useCustomTheme() {
        return false;
    }

    /** Closes whatever the page shows over itself (its progress) before a row opens something. */
    public void closeMenu() {
        getDialogManager().dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cell_about) {
            closeMenu();
            Router.getInstance().open(this, "/about");
        } else if (id == R.id.cell_clean_cache) {
            closeMenu();
            unnamed.FileUtils.delete(getCacheDir());
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.settings_cache_cleaned));
        }
    }
}
