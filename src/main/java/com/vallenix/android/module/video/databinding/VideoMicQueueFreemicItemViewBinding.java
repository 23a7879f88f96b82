/*
 * Binds the free-mic queue item layout: a ConstraintLayout root holding a name TextView and an
 * AudioVolumeView. The inflate overloads inflate the layout and hand it to bind. bind resolves
 * both children by id before building the binding, so a binding is never returned with a missing
 * child.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.audio.AudioVolumeView;

import unnamed.ViewBinding2;

public final class VideoMicQueueFreemicItemViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AudioVolumeView audioVolume;

    @NonNull
    public final TextView queueName;

    /**
     * Takes queueName before audioVolume, the reverse of the field order, and bind calls it
     * positionally in that order.
     */
    public VideoMicQueueFreemicItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView queueName, @NonNull AudioVolumeView audioVolume) {
        this.rootView = rootView;
        this.audioVolume = audioVolume;
        this.queueName = queueName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view comes back unattached, with the parent used only for layout params. The flag
        // below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.video_mic_queue_freemic_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.mic_queue_name;
            TextView queueName = rootView.findViewById(id);
            if (queueName == null) {
                break missingId;
            }

            id = R.id.mic_user_item_audio_anim_status;
            AudioVolumeView audioVolume = rootView.findViewById(id);
            if (audioVolume == null) {
                break missingId;
            }

            return new VideoMicQueueFreemicItemViewBinding((ConstraintLayout) rootView, queueName,
                    audioVolume);
        }
        // Reached only by a break, with id holding the lookup that failed. For example, a missing
        // mic_user_item_audio_anim_status gives a message ending in
        // id/mic_user_item_audio_anim_status rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
