package com.vallenix.android.module.zixi.home;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * Home of the study room of a course: opened by course (a path segment or the tiCourse parameter) or by a room id. The pay and sale screens come back here after a purchase.
 */
@Route({"/studyroom/home", "/{tiCourse}/studyroom/home", "/studyroom/detail/{roomId}"})
public class ZixiHomeActivity extends BaseActivity {

    @RequestParam
    public String tiCourse;
    @RequestParam
    public long roomId;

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
        titleView.setText(getString(R.string.zixi_home_title));
    }
}
