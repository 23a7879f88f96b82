package com.vallenix.android.module.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.ke.remind.EpisodeRemindBean;
import com.vallenix.android.module.home.ui.LiveRemindView;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;
import unnamed.StringEncoder;
import unnamed.UserManager;

/**
 * The live remind on home: when a user with an account has course episodes live now, a
 * {@link LiveRemindView} shows over the bottom of the tab content, centred above the given tab,
 * until it is closed or its countdown ends. A tap on it opens the episode, or switches tab when
 * several are live.
 */
public class HomeEpisodeRemindLogic {

    /** Selects a home tab by its name. */
    public interface TabSwitcher {
        void switchTab(String tabName);
    }

    interface Api {
        @GET("/android/ke/episodes/live_remind")
        Observable<BaseRsp<EpisodeRemindBean>> getLiveEpisodes();
    }

    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final TabSwitcher tabSwitcher;
    public final ViewGroup contentView;
    public final View anchorTab;

    public HomeEpisodeRemindLogic(Activity activity, LifecycleOwner lifecycleOwner,
            TabSwitcher tabSwitcher, ViewGroup contentView, View anchorTab) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.tabSwitcher = tabSwitcher;
        this.contentView = contentView;
        this.anchorTab = anchorTab;
        // Only a user with an account has courses; nobody or a tourist has nothing to be reminded of.
        if (!UserManager.getInstance().needLogin()) {
            load();
        }
    }

    public final void load() {
        ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .getLiveEpisodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        show(rsp.getData());
                    }
                }, e -> e.printStackTrace());
    }

    public final void show(EpisodeRemindBean bean) {
        // The page may have gone while the request ran.
        if (activity.isFinishing()
                || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                || bean == null || bean.getLiveEpisodeList() == null
                || bean.getLiveEpisodeList().isEmpty()) {
            return;
        }
        final LiveRemindView remindView = new LiveRemindView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        contentView.addView(remindView, params);
        remindView.bindEpisodes(tabSwitcher, bean, () -> contentView.removeView(remindView));
        // Centred over the anchor tab once both are measured.
        remindView.post(() -> {
            int left = anchorTab.getLeft() + (anchorTab.getWidth() - remindView.getWidth()) / 2;
            int maxLeft = contentView.getWidth() - remindView.getWidth();
            remindView.setTranslationX(Math.max(0, Math.min(left, maxLeft)));
        });
    }
}
