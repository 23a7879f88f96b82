package com.vallenix.android.module.zixi.studyroom;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * The study room of a live lesson; RoomWrapperActivity opens it once the microphone is allowed.
 */
@Route("/studyroom/room/{zixiId}/{lessonId}")
public class StudyRoomActivity extends BaseActivity {

    @PathVariable
    public long zixiId;
    @PathVariable
    public long lessonId;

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

    /** The page's title; the replays that show this page under another title override it. */
    protected int getTitleRes() {
        return R.string.zixi_study_room_title;
    }
}
