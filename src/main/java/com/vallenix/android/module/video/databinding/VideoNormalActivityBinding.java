/*
 * Binds the main video player screen layout, holding typed references to its bar containers,
 * landscape and portrait areas, loading overlay, note, mark list and speed views. inflate builds
 * the view tree unattached, optionally adds it to a parent, and passes it to bind. bind looks up
 * each required child by id in a fixed order and builds the binding with one positional
 * constructor call. Any missing child aborts with a NullPointerException naming that id, so
 * callers get either every field set or no binding at all.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.note.KeTangNoteView;
import com.vallenix.android.module.video.play.page.common.mark.MarkListView;
import com.vallenix.android.module.video.play.page.common.ui.SpeedSwitchView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class VideoNormalActivityBinding implements ViewBinding2 {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the inflated root to
     * ConstraintLayout, so the layout must have that root type or binding fails with a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns it the same root object as rootView, so both fields refer
     * to one view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final LinearLayout episodeNodeContainer;

    @NonNull
    public final LinearLayout groupRankContainer;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final KeTangNoteView ketangNoteView;

    @NonNull
    public final LinearLayout landBottomBarContainer;

    @NonNull
    public final LinearLayout landCenterBarContainer;

    @NonNull
    public final LinearLayout landChatArea;

    @NonNull
    public final LinearLayout landRightArea;

    @NonNull
    public final LinearLayout landRightTeacherArea;

    @NonNull
    public final ConstraintLayout loadingDialog;

    @NonNull
    public final SVGAImageView loadingDialogAnim;

    @NonNull
    public final View loadingDialogBackground;

    @NonNull
    public final TextView loadingDialogContent;

    /**
     * A ConstraintLayout Group helper: visibility set on it is applied to the views it references.
     * It is found by id like the other children.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group loadingDialogGroup;

    @NonNull
    public final View lockScreenCover;

    @NonNull
    public final MarkListView markList;

    @NonNull
    public final LinearLayout moreMenuContainer;

    @NonNull
    public final TextView networkWeakTip;

    @NonNull
    public final LinearLayout portBottomArea;

    @NonNull
    public final LinearLayout questionContainer;

    @NonNull
    public final SpeedSwitchView speedSwitch;

    @NonNull
    public final LinearLayout topBarContainer;

    @NonNull
    public final ConstraintLayout videoArea;

    /**
     * Parameters are not in field order: containerLayout comes after questionContainer. The
     * positional call in bind must keep this exact sequence, because two same-typed arguments
     * swapped would still compile and bind the wrong views.
     */
    public VideoNormalActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout episodeNodeContainer, @NonNull LinearLayout groupRankContainer,
            @NonNull LinearLayout inputContainer, @NonNull KeTangNoteView ketangNoteView,
            @NonNull LinearLayout landBottomBarContainer,
            @NonNull LinearLayout landCenterBarContainer, @NonNull LinearLayout landChatArea,
            @NonNull LinearLayout landRightArea, @NonNull LinearLayout landRightTeacherArea,
            @NonNull ConstraintLayout loadingDialog, @NonNull SVGAImageView loadingDialogAnim,
            @NonNull View loadingDialogBackground, @NonNull TextView loadingDialogContent,
            @NonNull androidx.constraintlayout.widget.Group loadingDialogGroup,
            @NonNull View lockScreenCover, @NonNull MarkListView markList,
            @NonNull LinearLayout moreMenuContainer, @NonNull TextView networkWeakTip,
            @NonNull LinearLayout portBottomArea, @NonNull LinearLayout questionContainer,
            @NonNull ConstraintLayout containerLayout,
            @NonNull SpeedSwitchView speedSwitch, @NonNull LinearLayout topBarContainer,
            @NonNull ConstraintLayout videoArea) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.episodeNodeContainer = episodeNodeContainer;
        this.groupRankContainer = groupRankContainer;
        this.inputContainer = inputContainer;
        this.ketangNoteView = ketangNoteView;
        this.landBottomBarContainer = landBottomBarContainer;
        this.landCenterBarContainer = landCenterBarContainer;
        this.landChatArea = landChatArea;
        this.landRightArea = landRightArea;
        this.landRightTeacherArea = landRightTeacherArea;
        this.loadingDialog = loadingDialog;
        this.loadingDialogAnim = loadingDialogAnim;
        this.loadingDialogBackground = loadingDialogBackground;
        this.loadingDialogContent = loadingDialogContent;
        this.loadingDialogGroup = loadingDialogGroup;
        this.lockScreenCover = lockScreenCover;
        this.markList = markList;
        this.moreMenuContainer = moreMenuContainer;
        this.networkWeakTip = networkWeakTip;
        this.portBottomArea = portBottomArea;
        this.questionContainer = questionContainer;
        this.speedSwitch = speedSwitch;
        this.topBarContainer = topBarContainer;
        this.videoArea = videoArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoNormalActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoNormalActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent. The parent, if given, only shapes the root's layout params. Attaching
        // happens below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.video_normal_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoNormalActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in the order below and stop at the first miss. findViewById searches the
            // root and its descendants, and a view of the wrong class at an id fails on assignment
            // with a ClassCastException.
            id = R.id.episode_node_container;
            LinearLayout episodeNodeContainer = rootView.findViewById(id);
            if (episodeNodeContainer == null) {
                break missingId;
            }

            id = R.id.group_rank_container;
            LinearLayout groupRankContainer = rootView.findViewById(id);
            if (groupRankContainer == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.ketang_note_view;
            KeTangNoteView ketangNoteView = rootView.findViewById(id);
            if (ketangNoteView == null) {
                break missingId;
            }

            id = R.id.land_bottom_bar_container;
            LinearLayout landBottomBarContainer = rootView.findViewById(id);
            if (landBottomBarContainer == null) {
                break missingId;
            }

            id = R.id.land_center_bar_container;
            LinearLayout landCenterBarContainer = rootView.findViewById(id);
            if (landCenterBarContainer == null) {
                break missingId;
            }

            id = R.id.land_chat_area;
            LinearLayout landChatArea = rootView.findViewById(id);
            if (landChatArea == null) {
                break missingId;
            }

            id = R.id.land_right_area;
            LinearLayout landRightArea = rootView.findViewById(id);
            if (landRightArea == null) {
                break missingId;
            }

            id = R.id.land_right_teacher_area;
            LinearLayout landRightTeacherArea = rootView.findViewById(id);
            if (landRightTeacherArea == null) {
                break missingId;
            }

            id = R.id.loading_dialog;
            ConstraintLayout loadingDialog = rootView.findViewById(id);
            if (loadingDialog == null) {
                break missingId;
            }

            id = R.id.loading_dialog_anim;
            SVGAImageView loadingDialogAnim = rootView.findViewById(id);
            if (loadingDialogAnim == null) {
                break missingId;
            }

            id = R.id.loading_dialog_background;
            View loadingDialogBackground = rootView.findViewById(id);
            if (loadingDialogBackground == null) {
                break missingId;
            }

            id = R.id.loading_dialog_content;
            TextView loadingDialogContent = rootView.findViewById(id);
            if (loadingDialogContent == null) {
                break missingId;
            }

            id = R.id.loading_dialog_group;
            androidx.constraintlayout.widget.Group loadingDialogGroup = rootView.findViewById(id);
            if (loadingDialogGroup == null) {
                break missingId;
            }

            id = R.id.lock_screen_cover;
            View lockScreenCover = rootView.findViewById(id);
            if (lockScreenCover == null) {
                break missingId;
            }

            id = R.id.mark_list;
            MarkListView markList = rootView.findViewById(id);
            if (markList == null) {
                break missingId;
            }

            id = R.id.more_menu_container;
            LinearLayout moreMenuContainer = rootView.findViewById(id);
            if (moreMenuContainer == null) {
                break missingId;
            }

            id = R.id.network_weak_tip;
            TextView networkWeakTip = rootView.findViewById(id);
            if (networkWeakTip == null) {
                break missingId;
            }

            id = R.id.port_bottom_area;
            LinearLayout portBottomArea = rootView.findViewById(id);
            if (portBottomArea == null) {
                break missingId;
            }

            id = R.id.question_container;
            LinearLayout questionContainer = rootView.findViewById(id);
            if (questionContainer == null) {
                break missingId;
            }

            // This step neither changes id nor can break. It reuses the root, so a later miss
            // still reports the lookup that actually failed.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.speed_switch;
            SpeedSwitchView speedSwitch = rootView.findViewById(id);
            if (speedSwitch == null) {
                break missingId;
            }

            id = R.id.top_bar_container;
            LinearLayout topBarContainer = rootView.findViewById(id);
            if (topBarContainer == null) {
                break missingId;
            }

            id = R.id.video_area;
            ConstraintLayout videoArea = rootView.findViewById(id);
            if (videoArea == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. containerLayout is passed
            // between questionContainer and speedSwitch to match the constructor's parameter
            // order.
            return new VideoNormalActivityBinding((ConstraintLayout) rootView,
                    episodeNodeContainer, groupRankContainer, inputContainer, ketangNoteView,
                    landBottomBarContainer, landCenterBarContainer, landChatArea, landRightArea,
                    landRightTeacherArea, loadingDialog, loadingDialogAnim, loadingDialogBackground,
                    loadingDialogContent, loadingDialogGroup, lockScreenCover, markList,
                    moreMenuContainer, networkWeakTip, portBottomArea, questionContainer,
                    containerLayout, speedSwitch, topBarContainer, videoArea);
        }
        // Reached only through a break, with id still set to the lookup that failed. For example,
        // if every view before speed_switch is found but speed_switch is absent, id is
        // R.id.speed_switch. The message then ends with its full resource name in
        // package:type/entry form, ending id/speed_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
