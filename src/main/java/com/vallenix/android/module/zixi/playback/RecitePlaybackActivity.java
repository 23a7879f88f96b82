package com.vallenix.android.module.zixi.playback;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.router.annotation.Route;

/**
 * Replay of a finished recite lesson; the recite room (BszxRoomActivity) opens it when the lesson ends.
 */
@Route("/recite/studyroom/playback/{zixiId}/{lessonId}")
public class RecitePlaybackActivity extends ZixiPlaybackActivity {

    @Override
    protected int getTitleRes() {
        return R.string.zixi_recite_playback_title;
    }
}
