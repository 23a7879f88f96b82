package com.vallenix.android.module.zixi.history;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * The study rooms of one type that the user has been in ({type} in the path).
 */
@Route("/zixi/history/{type}/room")
public class HistoryActivity extends BaseActivity {

    @PathVariable
    public String type;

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
        titleView.setText(getString(R.string.zixi_history_title));
    }
}
