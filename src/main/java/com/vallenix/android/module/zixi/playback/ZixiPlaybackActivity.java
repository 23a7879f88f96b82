package com.vallenix.android.module.zixi.playback;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * Replay of a finished study-room lesson.
 */
@Route("/studyroom/playback/{zixiId}/{lessonId}")
public class ZixiPlaybackActivity extends BaseActivity {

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
        titleView.setText(getString(R.string.zixi_playback_title));
    }
}
