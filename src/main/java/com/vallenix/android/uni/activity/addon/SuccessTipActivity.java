/*
 * Shows a success screen. A non-empty "bar_title" extra replaces the back bar's title and a
 * non-empty "desc" extra replaces the description text. Each creation logs a
 * "retrieve_mail_sent_page" show event to analytics.
 */
package com.vallenix.android.uni.activity.addon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.BackBar;

import unnamed.Analytics;

public class SuccessTipActivity extends BaseActivity {

    static final String KEY_BAR_TITLE = "bar_title";
    static final String KEY_DESC = "desc";

    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.text_desc)
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String barTitle = getIntent().getStringExtra(KEY_BAR_TITLE);
        String desc = getIntent().getStringExtra(KEY_DESC);
        if (!TextUtils.isEmpty(barTitle)) {
            titleBar.setTitle(barTitle);
        }
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
        // This runs on every onCreate, including re-creation of the activity, so one visit can log
        // the event more than once.
        Analytics.getInstance().logEvent("retrieve_mail_sent_page", "show", "");
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_success_tip;
    }

}
