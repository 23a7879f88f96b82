package com.vallenix.android.module.video.refact.webrtc.explore.live;

import com.vallenix.android.router.annotation.Route;

/**
 * The live page of an explore lesson: the live page, opened from the explore path and counted
 * as its own page.
 */
@Route({"/webrtc/live/explore/{kePrefix}/episode/{episodeId}"})
public class LiveActivity extends com.vallenix.android.module.video.refact.webrtc.live.LiveActivity {

    @Override
    public String getPageId() {
        return "lecture.explore.live";
    }
}
