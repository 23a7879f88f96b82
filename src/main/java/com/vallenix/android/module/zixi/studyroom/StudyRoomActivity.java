package com.vallenix.android.module.zixi.studyroom;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * The study room of a live lesson; RoomWrapperActivity opens it once the microphone is allowed.
 */
@Route("/studyroom/room/{zixiId}/{lessonId}")
public class StudyRoomActivity extends ZixiPageActivity {

    @PathVariable
    public long zixiId;
    @PathVariable
    public long lessonId;

    /** The page's title; the replays that show this page under another title override it. */
    @Override
    protected int getTitleRes() {
        return R.string.zixi_study_room_title;
    }
}
