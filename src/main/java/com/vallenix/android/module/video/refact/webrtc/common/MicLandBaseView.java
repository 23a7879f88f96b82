/*
 * Landscape variant of the mic panel. It hides the portrait teacher area and shows the teacher in
 * a caller-supplied container, either as an info card or as a small YUV video view. showTeacher
 * inflates that container once, wires its two toggle buttons and picks which area to show.
 * smallVideoMode remembers that the user closed the video, so later updates keep the card.
 * onVideoFrame paints only the current teacher's frames into the small view, and the constructor
 * registers the object with the presenter's event bus.
 */
package com.vallenix.android.module.video.refact.webrtc.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.view.player.yuv.YUVVideoView;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.ui.audio.AudioVolumeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AudioVolumeHelper;
import unnamed.Consumer;
import unnamed.DimenUtil;
import unnamed.EventRegistrar;
import unnamed.LandMicView;
import unnamed.StringUtils;
import unnamed.ViewBinder;

/*
横屏：隐藏老师pip，换成一个 yuv，状态由此维护
*/

public abstract class MicLandBaseView extends MicBaseView implements LandMicView {
    /**
     * Host for the teacher card. It stays empty until the first showTeacher call with a non-null
     * speaker inflates into it.
     */
    @NonNull
    public ViewGroup container;
    /**
     * Set true after the user closes the small video. While it is true, showTeacher shows the info
     * card even when the teacher's video is on.
     */
    public boolean smallVideoMode = false;
    @Nullable
    public Speaker teacherSpeaker;
    @Nullable
    public AudioVolumeHelper teacherAudioHelper;
    /**
     * Assigned only when showTeacher inflates the container, so frames are dropped before the
     * first non-null teacher.
     */
    @Nullable
    public YUVVideoView smallVideoView;

    public MicLandBaseView(Context context, MicBasePresenter micPresenter, @NonNull ViewGroup container) {
        super(context, micPresenter);

        this.container = container;
        portTeacherArea.setVisibility(View.GONE);

        // Example spacing: the first row gets 9dp above it and every later row 12dp, with 9dp on
        // both sides. A view with no adapter position (-1) is treated as a later row.
        micQueueRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                boolean first = position == 0;

                outRect.left = DimenUtil.dp(9);
                outRect.right = DimenUtil.dp(9);
                if (first) {
                    outRect.top = DimenUtil.dp(9);
                } else {
                    outRect.top = DimenUtil.dp(12);
                }
            }
        });

        // From here on, events posted on the presenter's bus are delivered to this object.
        EventRegistrar.register(micPresenter.eventBus, this);
    }

    @Override
    public void showTeacher(Speaker speaker, boolean videoMicOpen, @Nullable Consumer<Boolean> smallVideo) {
        // Stored before the null check, so a null teacher also stops onVideoFrame from rendering.
        teacherSpeaker = speaker;

        if (null == speaker) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Inflates only into an empty container, so the layout and the cached smallVideoView are
        // created once and reused.
        if (container.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(R.layout.video_land_right_teacher, container);
            smallVideoView = container.findViewById(R.id.small_video);
        }

        ViewBinder vb = new ViewBinder(container);
        vb.setText(R.id.teacher_info_name, speaker.getName());
        vb.setVisible(R.id.teacher_info_video_status, videoMicOpen);
        // With a smallVideo callback the caller decides, getting true from this button and false
        // from the small-video button. Without a callback the view switches mode itself. Both
        // listeners are replaced on every call, so they use the latest callback.
        vb.setOnClickListener(R.id.teacher_info_video_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smallVideo != null) {
                    smallVideo.accept(true);
                } else {
                    smallVideoMode = false;
                    onSmallVideoOpened();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smallVideoView.setVideoEnabled(speaker.isVideoOpen());
        vb.setOnClickListener(R.id.small_video_user_info_video_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smallVideo != null) {
                    smallVideo.accept(false);
                } else {
                    onSmallVideoClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Example: video mic open, teacher video on and not filtered, but smallVideoMode true
        // after the user closed it, which gives the info card.
        boolean showSmallView = videoMicOpen && speaker.isVideoOpen() && !speaker.isVideoFiltered() && !smallVideoMode;
        AudioVolumeView volume;
        if (showSmallView) {
            showSmallVideo();
            volume = vb.findView(R.id.small_video_user_info_audio_status);
        } else {
            showTeacherInfo();
            volume = container.findViewById(R.id.teacher_info_audio_status);
        }

        // On the first call the helper is built on the volume view chosen above, because
        // showSmallVideo or showTeacherInfo skipped retargeting while it was null. On later calls
        // those methods already moved it, so volume goes unused.
        if (teacherAudioHelper == null) {
            teacherAudioHelper = new AudioVolumeHelper(volume, presenter.getEngine());
        }
        teacherAudioHelper.bind(speaker);
    }

    @Override
    public void showCurrMicUser(Speaker user, int countDownSecond) {
        // Inflates the landscape speaker layout into the area only on the first call.
        if (currMicUserArea.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(R.layout.video_chat_mic_user_land_view, currMicUserArea);
        }

        currMicUserArea.setVisibility(View.VISIBLE);
        // The video status icon shows only while the presenter's mic state has the video mic open.
        boolean showVideoStatus = presenter.getMicState().isVideoMicOpen();
        boolean isVideoOpen = user.isVideoOpen();
        int countDown = countDownSecond;
        bindSpeakerArea(currMicUserArea, user, showVideoStatus, isVideoOpen, countDown, "发言倒计时：");
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void updateGroupTeacher(String name, boolean onlineOrNot) {
        ViewBinder vb = new ViewBinder(container);
        if (StringUtils.isEmpty(name)) {
            vb.setVisible(R.id.group_mic_teacher, false);
            vb.setVisible(R.id.group_video_teacher, false);
        } else {
            vb.setVisible(R.id.group_mic_teacher, true);
            vb.setText(R.id.group_mic_teacher, name);
            vb.setTextColor(R.id.group_mic_teacher, Color.parseColor(onlineOrNot ? "#FF8700" : "#636E92"));
            vb.setSelected(R.id.group_mic_teacher, onlineOrNot);

            vb.setVisible(R.id.group_video_teacher, true);
            vb.setText(R.id.group_video_teacher, name);
            vb.setTextColor(R.id.group_video_teacher, Color.parseColor(onlineOrNot ? "#FFFFFF" : "#636E92"));
            vb.setSelected(R.id.group_video_teacher, onlineOrNot);
        }
    }

    @Override
    public void onSmallVideoClosed() {
        this.smallVideoMode = true;
        showTeacherInfo();
    }

    @Override
    public void updateSmallVideoTime(String time) {
        if (container == null) {
            return;
        }
        TextView timeView = container.findViewById(R.id.small_video_user_info_time);
        // Before showTeacher has inflated the layout this view is absent, and the time is dropped.
        if (timeView != null) {
            timeView.setText(time);
        }
    }

    @Override
    public void onSmallVideoOpened() {
        this.smallVideoMode = false;
        showSmallVideo();
    }

    @Override
    public void onVideoFrame(int userId, YUVData.Frame frame) {
        // Frames from any other user are ignored, as are frames that arrive before the small view
        // exists.
        if (teacherSpeaker != null && teacherSpeaker.getId() == userId) {
            if (smallVideoView != null) {
                smallVideoView.renderFrame(frame);
            }
        }
    }

    /**
     * Switches to the info card and moves the teacher's volume animation onto the card's
     * indicator, so the animation follows the visible area.
     */
    public void showTeacherInfo() {
        ViewBinder vb = new ViewBinder(container);
        vb.setVisible(R.id.teacher_info_area, true);
        vb.setVisible(R.id.small_video_area, false);

        if (teacherAudioHelper != null) {
            teacherAudioHelper.setView(vb.findView(R.id.teacher_info_audio_status));
        }
    }

    /**
     * Does the opposite of showTeacherInfo: shows the video area and moves the volume animation
     * onto that area's indicator.
     */
    public void showSmallVideo() {
        ViewBinder vb = new ViewBinder(container);
        vb.setVisible(R.id.teacher_info_area, false);
        vb.setVisible(R.id.small_video_area, true);

        if (teacherAudioHelper != null) {
            teacherAudioHelper.setView(vb.findView(R.id.small_video_user_info_audio_status));
        }
    }
}
