package com.vallenix.android.module.zixi.roomlist;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * The list of drill rooms of a course.
 */
@Route("/zixi/room/list")
public class DrillRoomListActivity extends BaseActivity {

    @RequestParam
    public String tiCourse;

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
        titleView.setText(getString(R.string.zixi_room_list_title));
    }
}
