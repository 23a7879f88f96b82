/*
 * An explore-route live page that keeps all of its base live behaviour and, after the base shows
 * the course-ended dialog, sets the shared StudyTimeTracker singleton to state 1 with time 0.
 */
package com.vallenix.android.module.zhaojiao.video.explore.live;

import com.vallenix.android.module.video.refact.webrtc.explore.live.LiveActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.StudyTimeTracker;

@Route(value = {"/webrtc/live/explore/{kePrefix}/episode/{episodeId}"}, priority = 1)
public class ZJExploreLiveActivity extends LiveActivity {
    public ZJExploreLiveActivity() {
    }

    @Override
    public void showCourseEndedDialog() {
        super.showCourseEndedDialog();
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }
}
