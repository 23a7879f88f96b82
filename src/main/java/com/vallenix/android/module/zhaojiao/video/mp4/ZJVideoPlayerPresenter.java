/*
 * Runs playback for a video whose timed chat commands are replayed against it. A PauseEvent from
 * the event bus pauses the player, and the constructor seeds progress at offsetSeconds. onProgress
 * stops playback at the end of a time window and then calls dispatchMessages. dispatchMessages
 * works on state it shares with ZJVideoPlayActivity. In mode 0 it only asks for a live-time
 * update. Otherwise it consumes the front of the activity's timMessages up to the current second,
 * parses each custom message's JSON command and applies it to groupState, or asks the activity to
 * load messages when the list no longer reaches that second. onDestroy disposes the bus
 * subscription.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import androidx.lifecycle.Lifecycle;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;
import com.vallenix.android.module.zhaojiao.video.data.MessageInfo;
import com.vallenix.android.module.zhaojiao.video.data.MessageOriginBean;
import com.vallenix.android.module.zhaojiao.video.data.TimMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CancelHandle;
import io.reactivex.schedulers.Schedulers;
import unnamed.OnLifecycleEvent;
import unnamed.PauseEvent;
import unnamed.PlayerOptions;
import unnamed.RequestTag;
import unnamed.RxEventBus;

public class ZJVideoPlayerPresenter extends PlayerPresenterZ {
    /**
     * Bus subscription to PauseEvent, kept so onDestroy can dispose it.
     */
    public final CancelHandle messageSubscription;
    public long playedSeconds;
    //之前seek到的秒
    public int lastSeekSecond;
    public Gson gson = new Gson();
    public int offsetSeconds;
    public long startOffsetMs;
    public int playMode;

    public ZJVideoPlayerPresenter(FbActivity activity, RequestTag requestTag, Mp4PlayerPresenter.Callback callback, Mp4PlayerPresenter.Player playerListener, PlayerOptions playerOptions, Episode episode, List<MediaMeta> mediaMetaList, long startOffsetMs, int offsetSeconds, int playMode) {
        super(activity, requestTag, callback, playerListener, playerOptions, episode, mediaMetaList);
        this.offsetSeconds = offsetSeconds;
        this.startOffsetMs = startOffsetMs;
        this.playMode = playMode;

        // Events are observed on an io thread but handled on the main thread, where both the UI
        // callback and the player are paused; errors are only printed.
        messageSubscription = RxEventBus.getInstance().observe(PauseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    callback.onPlayPaused();
                    playerListener.pause();
                }, Throwable::printStackTrace);

        // Mode 0 starts exactly at offsetSeconds, while other modes only raise playedSeconds to
        // the offset and never lower it.
        if (playMode == 0) {
            playedSeconds = offsetSeconds;
        } else if(playedSeconds < offsetSeconds) {
            playedSeconds = offsetSeconds;
        }
        // The cast binds to playedSeconds before the multiply, so duration and position are both
        // set in int milliseconds; an offset of 90 gives 90000.
        progressHelper.update((int) playedSeconds * 1000, (int) playedSeconds * 1000);
    }

    public void resetSeekSecond() {
        this.lastSeekSecond = 0;
    }

    public final void dispatchMessages(int time) {
        if (!(activity instanceof ZJVideoPlayActivity)) {
            return;
        }
        ZJVideoPlayActivity zjVideoPlayActivity = ((ZJVideoPlayActivity) activity);
        if(playMode == 0) {
            //直播-需要更新直播时间
            zjVideoPlayActivity.updateLiveTime();
            return;
        }
        // skip progress updates for seconds that were already handled
        int second = time / 1000;
        if (second < lastSeekSecond) {
            return;
        }
        // lastSeekSecond rounds the tick up to a whole second: 5000 ms stores 5 and 5200 ms stores
        // 6, so a later 5700 ms tick (second 5) returns at the check above while a 6000 ms tick
        // passes.
        if (time % 1000 == 0) {
            lastSeekSecond = second;
        } else {
            lastSeekSecond = second + 1;
        }

        // The scan below stops at the first message that is not yet due, so this list is taken to
        // be sorted by seekSecond ascending.
        List<TimMessage> oldMessageList = zjVideoPlayActivity.timMessages;

        int length = oldMessageList.size();
        int position = length - 1;

        // the loaded messages still reach up to the current second
        boolean inLoadedRange = length != 0 && oldMessageList.get(position).seekSecond >= lastSeekSecond;
        if (inLoadedRange) {
            int count = 0;
            // Counts the leading messages due by lastSeekSecond; with seconds [3, 5, 5, 8] and
            // lastSeekSecond 5, count is 3 and [8] stays pending.
            while (count < oldMessageList.size() && oldMessageList.get(count).seekSecond <= lastSeekSecond) {
                count++;
            }

            // Copied so the due messages survive the list being replaced or cleared below.
            List<TimMessage> readedMessages = new ArrayList<>(oldMessageList.subList(0, count));

            // When every message was due (the last one equals lastSeekSecond), the list is cleared
            // in place instead of sliced.
            if (count <= oldMessageList.size() - 1) {
                oldMessageList = new ArrayList<>(oldMessageList.subList(count, oldMessageList.size()));
            } else {
                oldMessageList.clear();
            }
            zjVideoPlayActivity.timMessages = oldMessageList;

            if (readedMessages.size() > 0) {
                for (TimMessage timMessage : readedMessages) {
                    for (TimMessage.TimMessageItem item : timMessage.items) {
                        //拿到originalContent或原始消息body内容
                        MessageOriginBean originBean = gson.fromJson(item.originalContent, MessageOriginBean.class);
                        if (originBean != null && "TIMCustomElem".equals(originBean.MsgType)) {
                            String content = originBean.MsgContent.Data;
                            //拿到直播指令
                            MessageInfo info = gson.fromJson(content, MessageInfo.class);
                            // Commands are applied in list order, then item order within each
                            // message.
                            zjVideoPlayActivity.groupState.update(info);
                        }
                    }
                }
            }
        } else {
            // Reached when nothing is loaded or every loaded message is older than the current
            // second; the activity is asked to load messages instead, and this tick dispatches
            // none.
            zjVideoPlayActivity.loadMessages(0L,true);
        }
    }

    @Override
    public void onProgress(int duration, int position) {
        // A zero or negative duration from the player is ignored so it cannot overwrite the stored
        // progress.
        if (duration > 0) {
            progressHelper.update(duration, position);
        }
        // The control bar is left alone while the user is seeking, so the thumb is not pulled back
        // under them.
        if(!seeking){
            controlBar.updateProgress(progressHelper.getPosition(), progressHelper.getDuration());
        }
        // With a nonzero startOffsetMs, playback ends at startOffsetMs plus offsetSeconds; 60000
        // and 30 pause at 90000 ms, and progress is pinned at the end.
        if (startOffsetMs != 0 && position >= startOffsetMs + offsetSeconds * 1000) {
            player.pause();
            callback.onPlayPaused();
            progressHelper.update(duration, duration);
        }
        // Messages are dispatched even on the tick that ended the window.
        dispatchMessages(position);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy, and only if the subscription is still live.
        if (messageSubscription != null && !messageSubscription.isDisposed()) {
            messageSubscription.dispose();
        }
    }

}
