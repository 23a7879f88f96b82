package com.vallenix.android.module.video.play.page.common.mark;

import android.view.View;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;

import unnamed.Consumer;

/**
 * The mark list of a live or replay page: it opens over the video, a tap on a mark seeks there
 * (replay only: the live page gives no seek), and a note can be added from it.
 */
public class MarkListComponent {

    public final FbActivity activity;
    public final int sourceType;
    public final String kePrefix;
    public final Episode episode;
    public final MarkListView view;
    public final PlayerPresenter.PlayerView playerView;
    public final InputComponent inputComponent;
    public final Consumer<Long> seekTo;
    public final Consumer<String> onNote;

    public MarkListComponent(FbActivity activity, int sourceType, String kePrefix, Episode episode, MarkListView view,
                             PlayerPresenter.PlayerView playerView, InputComponent inputComponent,
                             Consumer<Long> seekTo, Consumer<String> onNote) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.kePrefix = kePrefix;
        this.episode = episode;
        this.view = view;
        this.playerView = playerView;
        this.inputComponent = inputComponent;
        this.seekTo = seekTo;
        this.onNote = onNote;
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
