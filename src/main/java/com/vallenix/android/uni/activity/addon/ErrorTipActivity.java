/*
 * Shows an error screen whose title and description come from the "title" and "desc" intent
 * extras; an extra that is missing or empty leaves the layout's own text in place.
 */
package com.vallenix.android.uni.activity.addon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;

public class ErrorTipActivity extends BaseActivity {

    /**
     * Package-private keys, readable by classes in this package that build the launching intent.
     */
    static final String KEY_TITLE = "title";
    static final String KEY_DESC = "desc";

    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_desc)
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String desc = getIntent().getStringExtra(KEY_DESC);
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_error_tip;
    }

}
