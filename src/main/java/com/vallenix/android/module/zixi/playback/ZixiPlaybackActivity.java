package com.vallenix.android.module.zixi.playback;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.studyroom.StudyRoomActivity;
import com.vallenix.android.router.annotation.Route;

/**
 * Replay of a finished study-room lesson: the study room's page under the replay's title.
 */
@Route("/studyroom/playback/{zixiId}/{lessonId}")
public class ZixiPlaybackActivity extends StudyRoomActivity {

    @Override
    protected int getTitleRes() {
        return R.string.zixi_playback_title;
    }
}
