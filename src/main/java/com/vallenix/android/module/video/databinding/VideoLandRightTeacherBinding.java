/*
 * Looks up fourteen child views of the video_land_right_teacher layout by id and keeps them, with
 * the root ConstraintLayout, in public final fields, so callers reach each view without their own
 * findViewById calls. Both inflate overloads end in bind, and bind can also be called directly on
 * a view that is already inflated. bind checks the children one at a time in a fixed order and
 * either returns a fully filled object or throws, so an instance never holds a null field. The
 * object keeps no other state, and getRoot hands back the same root view it was built from.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.view.player.yuv.YUVVideoView;
import com.vallenix.android.ui.audio.AudioVolumeView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class VideoLandRightTeacherBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView groupVideoTeacher;
    @NonNull
    public final YUVVideoView smallVideo;
    @NonNull
    public final ConstraintLayout smallVideoArea;
    @NonNull
    public final SVGAImageView smallVideoUserInfoAudioAnim;
    @NonNull
    public final AudioVolumeView smallVideoUserInfoAudioStatus;
    @NonNull
    public final View smallVideoUserInfoBg;
    @NonNull
    public final TextView smallVideoUserInfoTime;
    @NonNull
    public final ImageView smallVideoUserInfoVideoStatus;
    @NonNull
    public final View teacherDivider;
    @NonNull
    public final ConstraintLayout teacherInfoArea;
    @NonNull
    public final SVGAImageView teacherInfoAudioAnim;
    @NonNull
    public final AudioVolumeView teacherInfoAudioStatus;
    @NonNull
    public final TextView teacherInfoName;
    @NonNull
    public final ImageView teacherInfoVideoStatus;

    public VideoLandRightTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupVideoTeacher, @NonNull YUVVideoView smallVideo, @NonNull ConstraintLayout smallVideoArea, @NonNull SVGAImageView smallVideoUserInfoAudioAnim, @NonNull AudioVolumeView smallVideoUserInfoAudioStatus, @NonNull View smallVideoUserInfoBg, @NonNull TextView smallVideoUserInfoTime, @NonNull ImageView smallVideoUserInfoVideoStatus, @NonNull View teacherDivider, @NonNull ConstraintLayout teacherInfoArea, @NonNull SVGAImageView teacherInfoAudioAnim, @NonNull AudioVolumeView teacherInfoAudioStatus, @NonNull TextView teacherInfoName, @NonNull ImageView teacherInfoVideoStatus) {
        this.rootView = rootView;
        this.groupVideoTeacher = groupVideoTeacher;
        this.smallVideo = smallVideo;
        this.smallVideoArea = smallVideoArea;
        this.smallVideoUserInfoAudioAnim = smallVideoUserInfoAudioAnim;
        this.smallVideoUserInfoAudioStatus = smallVideoUserInfoAudioStatus;
        this.smallVideoUserInfoBg = smallVideoUserInfoBg;
        this.smallVideoUserInfoTime = smallVideoUserInfoTime;
        this.smallVideoUserInfoVideoStatus = smallVideoUserInfoVideoStatus;
        this.teacherDivider = teacherDivider;
        this.teacherInfoArea = teacherInfoArea;
        this.teacherInfoAudioAnim = teacherInfoAudioAnim;
        this.teacherInfoAudioStatus = teacherInfoAudioStatus;
        this.teacherInfoName = teacherInfoName;
        this.teacherInfoVideoStatus = teacherInfoVideoStatus;
    }

    @NonNull
    public static VideoLandRightTeacherBinding bind(@NonNull View view) {
        // One id variable is reassigned before each lookup, so when a lookup fails it still holds
        // the id of the missing view and the message at the end can name it.
        int id = R.id.group_video_teacher;
        TextView groupVideoTeacher = view.findViewById(id);
        // Each nested check guards the next lookup; the first null result drops straight out of
        // the nesting to the throw, and the later ids are never looked up.
        if (groupVideoTeacher != null) {
            id = R.id.small_video;
            YUVVideoView smallVideo = view.findViewById(id);
            if (smallVideo != null) {
                id = R.id.small_video_area;
                ConstraintLayout smallVideoArea = view.findViewById(id);
                if (smallVideoArea != null) {
                    id = R.id.small_video_user_info_audio_anim;
                    SVGAImageView smallVideoUserInfoAudioAnim = view.findViewById(id);
                    if (smallVideoUserInfoAudioAnim != null) {
                        id = R.id.small_video_user_info_audio_status;
                        AudioVolumeView smallVideoUserInfoAudioStatus = view.findViewById(id);
                        if (smallVideoUserInfoAudioStatus != null) {
                            id = R.id.small_video_user_info_bg;
                            View smallVideoUserInfoBg = view.findViewById(id);
                            if (smallVideoUserInfoBg != null) {
                                id = R.id.small_video_user_info_time;
                                TextView smallVideoUserInfoTime = view.findViewById(id);
                                if (smallVideoUserInfoTime != null) {
                                    id = R.id.small_video_user_info_video_status;
                                    ImageView smallVideoUserInfoVideoStatus = view.findViewById(id);
                                    if (smallVideoUserInfoVideoStatus != null) {
                                        id = R.id.teacher_divider;
                                        View teacherDivider = view.findViewById(id);
                                        if (teacherDivider != null) {
                                            id = R.id.teacher_info_area;
                                            ConstraintLayout teacherInfoArea = view.findViewById(id);
                                            if (teacherInfoArea != null) {
                                                id = R.id.teacher_info_audio_anim;
                                                SVGAImageView teacherInfoAudioAnim = view.findViewById(id);
                                                if (teacherInfoAudioAnim != null) {
                                                    id = R.id.teacher_info_audio_status;
                                                    AudioVolumeView teacherInfoAudioStatus = view.findViewById(id);
                                                    if (teacherInfoAudioStatus != null) {
                                                        id = R.id.teacher_info_name;
                                                        TextView teacherInfoName = view.findViewById(id);
                                                        if (teacherInfoName != null) {
                                                            id = R.id.teacher_info_video_status;
                                                            ImageView teacherInfoVideoStatus = view.findViewById(id);
                                                            if (teacherInfoVideoStatus != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root is cast to ConstraintLayout, so binding a
                                                                // root of another class throws ClassCastException
                                                                // here.
                                                                return new VideoLandRightTeacherBinding((ConstraintLayout) view, groupVideoTeacher, smallVideo, smallVideoArea, smallVideoUserInfoAudioAnim, smallVideoUserInfoAudioStatus, smallVideoUserInfoBg, smallVideoUserInfoTime, smallVideoUserInfoVideoStatus, teacherDivider, teacherInfoArea, teacherInfoAudioAnim, teacherInfoAudioStatus, teacherInfoName, teacherInfoVideoStatus);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if teacher_info_name is absent, id still holds R.id.teacher_info_name, and
        // getResourceName turns it into the full package:type/entry name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoLandRightTeacherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoLandRightTeacherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false lets the inflater build the root's layout
        // params from the parent, while the attach step is left to the explicit addView below.
        View view = layoutInflater.inflate(R.layout.video_land_right_teacher, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true; the view is added before
            // bind runs, so a bind that then throws still leaves it attached.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root rather than looking it up again.
        return this.rootView;
    }
}
