package com.vallenix.android.module.zixi;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;

/**
 * A page of the study-room module: the module's page layout under the page's own title.
 */
public abstract class ZixiPageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.zixi_page_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        TextView titleView = findViewById(R.id.zixi_title);
        titleView.setText(getString(getTitleRes()));
    }

    /** The page's title. */
    protected abstract int getTitleRes();
}
