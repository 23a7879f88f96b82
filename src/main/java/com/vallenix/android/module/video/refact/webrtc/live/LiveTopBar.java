/*
 * Builds a horizontal bar in code: a back label that runs the activity's back handling, a
 * container that takes all spare width for the page's extra functions, and a favorite icon that
 * stays hidden until shown. Favorite state is set from outside and copied into the icon's selected
 * state and its content description. Any touch reaching the bar first asks the bar presenter, once
 * one is set, to keep the bars shown.
 */
package com.vallenix.android.module.video.refact.webrtc.live;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.ketang.presenter.KeTangExercisePresenter;

import unnamed.RedPacketEventListener;

/**
 * The top bar of the live page: back, the favorite mark of the episode (when it may be kept)
 * and a container for the page's extra functions. Touching it keeps the bars shown.
 */
public class LiveTopBar extends LinearLayout implements RedPacketEventListener, KeTangExercisePresenter.TopBar {

    public final FbActivity activity;
    public final TextView back;
    public final ImageView favorite;
    public final LinearLayout externalFuncContainer;
    public LiveBarPresenter liveBarPresenter;
    public boolean favorited;

    public LiveTopBar(FbActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new TextView(activity);
        back.setText("返回");
        back.setOnClickListener(v -> activity.onBackPressed());
        addView(back);
        externalFuncContainer = new LinearLayout(activity);
        // Width 0 with weight 1 lets the container take all leftover width, so the favorite icon
        // sits at the right end.
        addView(externalFuncContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        favorite = new ImageView(activity);
        favorite.setVisibility(GONE);
        addView(favorite);
    }

    public void setLiveBarPresenter(LiveBarPresenter liveBarPresenter) {
        this.liveBarPresenter = liveBarPresenter;
    }

    public void setFavoriteVisible(boolean visible) {
        favorite.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows whether the episode is among the favorites (null counts as not). */
    public void setFavorite(Boolean favorited) {
        // Boolean.TRUE.equals turns null into false without unboxing it, so a null never throws
        // here.
        this.favorited = Boolean.TRUE.equals(favorited);
        favorite.setSelected(this.favorited);
        favorite.setContentDescription(this.favorited ? "已收藏" : "收藏");
    }

    public LinearLayout getExternalFuncContainer() {
        return externalFuncContainer;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Until setLiveBarPresenter is called the presenter is null, and touches pass through with
        // no effect on the bars.
        if (liveBarPresenter != null) {
            liveBarPresenter.showBars();
        }
        // Returning the superclass result means the bar only watches touches and does not take
        // them from its children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void attachToContainer(int orientation) {
        // The orientation is ignored; attaching only makes the bar visible.
        setVisibility(View.VISIBLE);
    }
}
