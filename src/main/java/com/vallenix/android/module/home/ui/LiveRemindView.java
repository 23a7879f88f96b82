/*
 * Shows a dismissible banner for live episodes. bindEpisodes inflates a one-episode or
 * many-episode layout, fills in the teacher or a count, wires the panel and close taps, and starts
 * a three-second countdown that closes the banner by itself. The closed flag and
 * countdownDisposable are shared by the close button, the countdown and the next bind. Because of
 * that, the close listener runs once per bind, whichever path gets there first.
 */
package com.vallenix.android.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.BaseEpisode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.ke.remind.EpisodeRemindBean;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.HomeEpisodeRemindLogic;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.concurrent.TimeUnit;

import unnamed.BaseObserver;
import unnamed.EventTracker;
import unnamed.UrlUtils;
import unnamed.CollectionChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class LiveRemindView extends RelativeLayout {
    public TextView messageView;
    public ImageView avatarView;

    public LiveRemindView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.tiku_home_fragment_episode_remind_shadow);
    }

    public LiveRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.tiku_home_fragment_episode_remind_shadow);
    }

    /**
     * Set once the banner has been closed by the button or by the countdown. Both check it before
     * calling onClose, and bindEpisodes clears it.
     */
    public boolean closed = false;
    /**
     * Handle to the running countdown, captured in startCountdown's doOnSubscribe so the close
     * button and a later bind can stop it.
     */
    public Disposable countdownDisposable;


    public void bindEpisodes(HomeEpisodeRemindLogic.TabSwitcher clickListener, EpisodeRemindBean episodeRemindBean,
                             OnCloseListener closeListener) {
        // With no listener, no bean or no live episode, nothing is shown or changed, and the view
        // keeps whatever it showed before.
        if (closeListener == null || episodeRemindBean == null || CollectionChecker.isEmpty(episodeRemindBean.getLiveEpisodeList())) {
            return;
        }
        // A countdown left from an earlier bind would close this one early.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // 刷新后重新设置关闭标志位
        closed = false;
        setVisibility(VISIBLE);

        // With one episode the single layout is inflated and the teacher is shown. With, say, 3
        // episodes the multiple layout is inflated and shows a count message.
        int count = episodeRemindBean.getLiveEpisodeList().size();
        boolean isSingle = count == 1;
        int contentResId = isSingle ? R.layout.tiku_home_fragment_episode_remind_one : R.layout.tiku_home_fragment_episode_remind_multiple;
        // Old content is removed first because inflate attaches the new layout to this view.
        // Without this a rebind would stack layouts, and findViewById could return the old
        // children.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(contentResId, this, true);

        messageView = findViewById(R.id.remindMessage);
        avatarView = findViewById(R.id.avatar);
        if (count > 1) {
            // 多直播数展示
            showMultipleMessage(count);
        } else if (count > 0) {
            // 单直播展示
            showTeacher(episodeRemindBean.getLiveEpisodeList().get(0).getEpisode().getTeacher());
        }
        findViewById(R.id.remindPanel).setOnClickListener(v -> {
            EventTracker.track(20012023L);
            if (count <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EpisodeRemindBean.LiveEpisodeBean episode = episodeRemindBean.getLiveEpisodeList().get(0);
            if (count == 1) {
                BaseEpisode baseEpisode = episode.getEpisode();
                // -1 is passed when the episode has no watch record; otherwise the stored watched
                // length goes to openEpisode.
                int watchedLength = -1;
                if (baseEpisode.getEpisodeWatch() != null) {
                    watchedLength = baseEpisode.getEpisodeWatch().getWatchedLength();
                }
                ActivityUtil.openEpisode(v.getContext(), episode.getKePrefix(), episode.getEpisode().getId(), episode.getBizType(), episode.getBizId(), watchedLength);
            } else {
                // Several live episodes open no single one, so the tab switcher is asked for the
                // "profile" tab instead.
                clickListener.switchTab("profile");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 关闭按钮
        findViewById(R.id.closePanel).setOnClickListener(v -> {
            EventTracker.track(20012024L);
            // A tap after the banner was already closed, by this button or by the countdown, only
            // records the click.
            if (closed) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            closed = true;
            // Stopping the countdown keeps it from updating the text or calling onClose after the
            // banner is closed.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            closeListener.onClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // startCountdown
        TextView countdownView = findViewById(R.id.remainingTime);
        startCountdown(countdownView, closeListener);
    }

    @SuppressLint("SetTextI18n")
    public final void startCountdown(TextView textView, OnCloseListener closeListener) {
        if (textView == null) {
            return;
        }
        final long second = 3L;
        // interval emits 0, 1 and 2 one second apart, and take(3) ends after the third. Ticks are
        // observed on the main thread because they touch the TextView.
        Observable.interval(1L, TimeUnit.SECONDS).take(second)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new ObservableTransformer<Long, Long>() {
                    @Override
                    public ObservableSource<Long> apply(Observable<Long> upstream) {
                        // doOnSubscribe stores the subscription's Disposable in the field before
                        // the first tick, so a close or a rebind can cancel it.
                        return upstream.doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                countdownDisposable = disposable;
                            }
                        });
                    }
                })
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        // Shows the remaining seconds: ticks 0, 1 and 2 give "3s", "2s" and "1s".
                        textView.setText(second - aLong + "s");
                        // The third tick, about three seconds after start, closes the banner
                        // unless the close button already did.
                        if (aLong == 2 && !closed) {
                            closed = true;
                            closeListener.onClose();
                        }
                    }
                });
    }

    public void showMultipleMessage(int episodeCount) {
        // For 2 episodes the text reads "您有 2 节课程直播中...", meaning "you have 2 courses live".
        String message = "您有 ".concat(String.valueOf(episodeCount)).concat(" 节课程直播中...");
        messageView.setText(message);
    }

    /**
     * Needs messageView and avatarView from the single-episode layout, so it is only called after
     * bindEpisodes has inflated that layout. The avatar path goes through UrlUtils.toFullUrl, and
     * the same gray circle shows while loading and on failure.
     */
    public void showTeacher(Teacher teacher) {
        // 老师名字
        messageView.setText(teacher.getName());
        // 老师头像
        Glide.with(avatarView)
                .load(UrlUtils.toFullUrl(teacher.getAvatar()))
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.fb_logo_circle_gray)
                        .error(R.drawable.fb_logo_circle_gray))
                .into(avatarView);
    }


    /**
     * Called when the banner is dismissed, by the close button or when the countdown ends. The
     * view never hides itself, so hiding is left to the listener.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
