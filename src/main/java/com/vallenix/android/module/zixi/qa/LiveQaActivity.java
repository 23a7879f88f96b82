package com.vallenix.android.module.zixi.qa;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * Questions and answers of a live episode of a course ({kePrefix}).
 */
@Route("/zixi/qa/{kePrefix}/{episodeId}")
public class LiveQaActivity extends BaseActivity {

    @PathVariable
    public String kePrefix;
    @PathVariable
    public long episodeId;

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
        titleView.setText(getString(R.string.zixi_qa_title));
    }
}
