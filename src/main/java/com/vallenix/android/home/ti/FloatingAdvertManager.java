package com.vallenix.android.home.ti;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallenix.android.home.ti.card.Card;

import unnamed.AdvertDialogLoader;
import unnamed.Router;

/**
 * The advert that floats at the bottom right of home for the current card. It shows only for the
 * card it was loaded for, hides while home is paused, and opens its link on a tap.
 */
public class FloatingAdvertManager {

    public final Activity activity;
    public Card card;
    public ImageView advertView;
    public boolean paused;

    public FloatingAdvertManager(Activity activity) {
        this.activity = activity;
    }

    /** The card now on screen; an advert of another card is taken away. */
    public void bindCard(Card card) {
        if (this.card != card) {
            hide();
        }
        this.card = card;
    }

    /** Same as {@link #bindCard}. */
    public void updateCard(Card card) {
        bindCard(card);
    }

    /** Clears what the last card showed, before its advert is requested again. */
    public void loadAdvert(Card card) {
        bindCard(card);
        hide();
    }

    /** Shows the advert if it belongs to the current card and has a picture. */
    public void showAdvert(Card card, AdvertDialogLoader.AdvertInfo info) {
        if (activity == null || activity.isFinishing() || card != this.card || info == null
                || TextUtils.isEmpty(info.imageUrl)) {
            return;
        }
        if (advertView == null) {
            advertView = new ImageView(activity);
            int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size,
                    Gravity.BOTTOM | Gravity.END);
            params.bottomMargin = (int) (96 * activity.getResources().getDisplayMetrics().density);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(advertView, params);
        }
        advertView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.link)) {
                Router.getInstance().open(activity, info.link);
            }
        });
        Glide.with(advertView).load(info.imageUrl).into(advertView);
        advertView.setVisibility(paused ? ImageView.GONE : ImageView.VISIBLE);
    }

    public void hide() {
        if (advertView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(advertView);
            advertView = null;
        }
    }

    public void pause() {
        paused = true;
        if (advertView != null) {
            advertView.setVisibility(ImageView.GONE);
        }
    }

    public void resume() {
        paused = false;
        if (advertView != null) {
            advertView.setVisibility(ImageView.VISIBLE);
        }
    }
}
