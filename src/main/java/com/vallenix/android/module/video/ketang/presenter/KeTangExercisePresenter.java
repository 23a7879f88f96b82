/*
 * Shows an in-class exercise entry in the top bar while the engine reports an exercise running,
 * and lets that entry toggle the exercise container. The constructor builds the entry and
 * registers for engine callbacks. onExerciseStart, onExerciseEnd and refresh only change the
 * running and done flags, then call update, which turns those flags into the entry's visibility
 * and text and hides the container once the exercise stops.
 */
package com.vallenix.android.module.video.ketang.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.engine.IPlayerEngine;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.RedPacketEventListener;
import unnamed.ViewUtils;

/**
 * The in-class exercise of an episode: while the teacher runs one, an entry shows in the top
 * bar's function area and the exercise panel in the page's container. Coming back from the
 * exercise ({@link #refresh()}) marks it done.
 */
public class KeTangExercisePresenter implements CallbackListener, RedPacketEventListener {

    /** The top bar that holds the exercise entry. */
    public interface TopBar {
        ViewGroup getExternalFuncContainer();
    }

    public final FbActivity activity;
    public final TopBar topBar;
    public boolean portrait;
    public final ViewGroup container;
    public final long episodeId;
    public final long bizId;
    public final int bizType;
    public final boolean live;
    public final BaseEngine engine;
    public final TextView entry;
    public boolean running;
    public boolean done;

    public KeTangExercisePresenter(FbActivity activity, TopBar topBar, boolean portrait, ViewGroup container,
                                   long episodeId, long bizId, int bizType, boolean live, BaseEngine engine) {
        this.activity = activity;
        this.topBar = topBar;
        this.portrait = portrait;
        this.container = container;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
        this.live = live;
        this.engine = engine;
        entry = new TextView(activity);
        entry.setVisibility(View.GONE);
        // A tap shows the container while an exercise runs and hides it if it is already shown;
        // when nothing runs, the tap hides it.
        entry.setOnClickListener(v -> ViewUtils.setVisible(container, running && !ViewUtils.isVisible(container)));
        topBar.getExternalFuncContainer().addView(entry);
        // With any other engine this presenter is not registered, so the entry stays hidden unless
        // these callbacks are called directly.
        if (engine instanceof IPlayerEngine) {
            ((IPlayerEngine) engine).addCallbackListener(this);
        }
    }

    @Override
    public void onExerciseStart(TrumanZixiRoomInfo roomInfo) {
        running = true;
        // A new exercise clears done, so the entry goes back to the unfinished label even if the
        // previous one was completed.
        done = false;
        update();
    }

    @Override
    public void onExerciseEnd() {
        running = false;
        update();
    }

    /** Back from the exercise: it is done. */
    public void refresh() {
        done = true;
        update();
    }

    public void update() {
        entry.setVisibility(running ? View.VISIBLE : View.GONE);
        entry.setText(done ? "练习已完成" : "课堂练习");
        // Ending the exercise also closes an open panel, because the entry that could close it is
        // now gone.
        if (!running) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachToContainer(int orientation) {
        // Only records the orientation; neither the entry nor the container is laid out again
        // here.
        portrait = ViewUtils.isPortrait(orientation);
    }
}
