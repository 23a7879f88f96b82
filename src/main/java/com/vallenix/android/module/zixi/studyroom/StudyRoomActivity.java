package com.vallenix.android.module.zixi.studyroom;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.module.zixi.studyroom.video.VideoFragment;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zixi.common.data.ZixiLesson;
import com.vallenix.android.zixi.common.data.ZixiStudyRoom;

import unnamed.Router;
import unnamed.StudyRoomHost;
import androidx.lifecycle.ViewModelProvider;

/**
 * The study room of a live lesson; RoomWrapperActivity opens it once the microphone is allowed.
 * The room's state lives in a {@link StudyRoomViewModel} that its {@link VideoFragment} shares.
 */
@Route("/studyroom/room/{zixiId}/{lessonId}")
public class StudyRoomActivity extends ZixiPageActivity implements StudyRoomHost {

    @PathVariable
    public long zixiId;
    @PathVariable
    public long lessonId;

    public StudyRoomViewModel viewModel;
    /** When the room was entered (ms), sent with the exercise. */
    private long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.zixi_study_room_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        startTime = System.currentTimeMillis();
        viewModel = new ViewModelProvider(this).get(StudyRoomViewModel.class);
        viewModel.error.observe(this, ToastUtils::showShort);
        viewModel.enter(zixiId, lessonId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zixi_study_room_content, new VideoFragment())
                    .commit();
        }
    }

    /** The page's title; the replays that show this page under another title override it. */
    @Override
    protected int getTitleRes() {
        return R.string.zixi_study_room_title;
    }

    @Override
    public void onClose() {
        finish();
    }

    /** The exercise is the question sheet of the lesson's study room, if it has one. */
    @Override
    public void onExercise() {
        ZixiLesson lesson = viewModel.currentLesson.getValue();
        ZixiStudyRoom.RoomSheet sheet = lesson == null || lesson.getStudyRoom() == null ? null
                : lesson.getStudyRoom().getStudyRoomSheet();
        if (sheet == null) {
            return;
        }
        Router.getInstance().open(this,
                String.format("/recite/study/room/%s?startTime=%s", sheet.getTikuSheetId(), startTime));
    }

    /** The report is the fragment's second page. */
    @Override
    public void onReport() {
        VideoFragment fragment = (VideoFragment) getSupportFragmentManager()
                .findFragmentById(R.id.zixi_study_room_content);
        if (fragment != null && fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(1);
        }
    }
}
