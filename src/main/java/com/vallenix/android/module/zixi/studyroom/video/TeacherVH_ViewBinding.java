/*
 * Fills the view fields of a TeacherVH from its item layout. The constructor looks up each view by
 * resource ID inside the given root and assigns it straight to the holder's fields, so those
 * fields can't be private. Every lookup is required, so a missing ID or a view of another class
 * stops construction with an exception whose message names the field from its description string.
 */
package com.vallenix.android.module.zixi.studyroom.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.video.view.player.yuv.YUVVideoView;
import com.vallenix.android.module.zixi.R;

import butterknife.internal.Utils;

public class TeacherVH_ViewBinding implements Unbinder {
    /**
     * Must be called on the main thread with the inflated item root. Each lookup is independent
     * and writes only one field, so their order doesn't matter.
     */
    @UiThread
    public TeacherVH_ViewBinding(TeacherVH target, View source) {
        target.bigVideoView = Utils.findRequiredViewAsType(source, R.id.room_big_video, "field 'bigVideoView'", YUVVideoView.class);
        // The area, the not-online marker, the mention container and the input tip are kept as
        // plain View, so only their presence is checked and no cast is made.
        target.mineVideoArea = Utils.findRequiredView(source, R.id.room_little_video_area, "field 'mineVideoArea'");
        target.littleVideoView = Utils.findRequiredViewAsType(source, R.id.room_little_video, "field 'littleVideoView'", YUVVideoView.class);
        target.littleVideoAudioView = Utils.findRequiredViewAsType(source, R.id.room_little_video_audio_state, "field 'littleVideoAudioView'", ImageView.class);
        target.teacherAvatarView = Utils.findRequiredViewAsType(source, R.id.room_teacher_avatar, "field 'teacherAvatarView'", ImageView.class);
        target.teacherNameView = Utils.findRequiredViewAsType(source, R.id.room_teacher_name, "field 'teacherNameView'", TextView.class);
        target.studentRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_student_recycler_view, "field 'studentRecyclerView'", RecyclerView.class);
        target.teacherNotOnline = Utils.findRequiredView(source, R.id.room_teacher_not_online, "field 'teacherNotOnline'");
        target.atMeContainer = Utils.findRequiredView(source, R.id.at_me_container, "field 'atMeContainer'");
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_message_list, "field 'messageRecyclerView'", RecyclerView.class);
        target.messageInputTipView = Utils.findRequiredView(source, R.id.room_message_input_tip, "field 'messageInputTipView'");
    }

    /** This binding keeps no reference to its target, so there is nothing to release. */
    @Override
    public void unbind() {
    }
}
