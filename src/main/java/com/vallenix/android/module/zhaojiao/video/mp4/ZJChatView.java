/*
 * A chat view that shows or hides the message input button and applies chat states that arrive
 * over RxEventBus, keeping both across portrait and landscape switches. The constructor registers
 * the view as a lifecycle observer and opens two bus subscriptions, and ON_DESTROY disposes them.
 * A ChatInputEnabledEvent sets inputBtnVisible and reveals the button in whichever message views
 * already exist. A ChatStateEvent stores its code in pendingCode and applies it at once.
 * showPortrait and showLandscape replay both values after the base builds the view, so a view
 * created later still gets them.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.zhaojiao.video.R;

import unnamed.BaseChatView;
import unnamed.ChatInputEnabledEvent;
import unnamed.ChatStateEvent;
import unnamed.RxEventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.OnLifecycleEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.schedulers.Schedulers;

public class ZJChatView extends BaseChatView implements LifecycleObserver {

    /**
     * This is the last chat state code to apply when a layout is shown, and 0 means there is none
     * to apply. It starts at 1 for chatType 0 and at 0 otherwise, and it is cast to int when
     * applied.
     */
    public long pendingCode;
    /**
     * This is a sticky flag: once an event sets it to true, nothing in this class clears it.
     */
    public boolean inputBtnVisible;

    public Disposable chatSubscription;
    public Disposable micSubscription;

    public ZJChatView(Episode episode, int courseType, MessagePresenter messagePresenter, MicBasePresenter micPresenter,
                      ViewGroup chatContainer, ViewGroup micContainer, TeacherIdGetter teacherIdGetter, StudentIdGetter studentIdGetter,
                      LifecycleOwner requestTag, int chatType) {
        super(episode, courseType, messagePresenter, micPresenter, chatContainer, micContainer, teacherIdGetter, studentIdGetter);
        // The view is registered so that the ON_DESTROY handler below disposes the bus
        // subscriptions together with the owner's lifecycle.
        requestTag.getLifecycle().addObserver(this);
        this.chatSubscription = RxEventBus.getDefault().toObservable(ChatInputEnabledEvent.class).subscribe(new Consumer<ChatInputEnabledEvent>() {
            @Override
            public void accept(ChatInputEnabledEvent message) throws Exception {
                inputBtnVisible = true;
                // Either message view may not exist yet, and the flag set above still lets
                // showPortrait or showLandscape reveal the button later.
                if (portraitMessageView != null) {
                    portraitMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.VISIBLE);
                }

                if (landscapeMessageView != null) {
                    landscapeMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.VISIBLE);
                }
            }
        });
        this.micSubscription = RxEventBus.getDefault().toObservable(ChatStateEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatStateEvent>() {
                    @Override
                    public void accept(ChatStateEvent message) throws Exception {
                        pendingCode = message.code;
                        applyChatState((int) message.code);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // For example, chatType 0 gives pendingCode 1, so the first showPortrait or showLandscape
        // calls applyChatState(1) even before any event arrives.
        if (chatType == 0) {
            pendingCode = 1L;
        } else {
            pendingCode = 0L;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.chatSubscription.dispose();
        if (micSubscription != null && !micSubscription.isDisposed()) {
            this.micSubscription.dispose();
        }
    }

    @Override
    public void showPortrait() {
        super.showPortrait();
        if (inputBtnVisible) {
            portraitMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.VISIBLE);
        } else {
            portraitMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.GONE);
        }

        // A zero code is skipped, so state 0 is never reapplied when the layout is shown again.
        if (pendingCode != 0L) {
            applyChatState((int) pendingCode);
        }
    }

    @Override
    public void showLandscape() {
        super.showLandscape();
        if (inputBtnVisible) {
            landscapeMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.VISIBLE);
        } else {
            landscapeMessageView.getView().findViewById(R.id.video_chat_msg_input_btn).setVisibility(View.GONE);
        }

        if (pendingCode != 0L) {
            applyChatState((int) pendingCode);
        }
    }
}
