/*
 * Touch listener on the material scroll view that starts scroll-stop polling. On each finger lift
 * it cancels any pending poll and schedules the first check 10 ms later through its own handler.
 * That handler shares the last sampled scrollY and the message id with the poll loop.
 */
package com.vallenix.android.uni.ui.question;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

final class MaterialWrapper$1 implements View.OnTouchListener {
    MaterialWrapper$1(MaterialWrapper wrapper) {
        this.wrapper = wrapper;
        this.lastScrollY = 0;
        // The random id tags this listener's poll messages so removeMessages cancels only them.
        this.messageId = new Random().nextInt();
        this.handler = new MaterialWrapper$1$1(this);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.handler.removeMessages(this.messageId);
            this.handler.sendMessageDelayed(this.createMessage(), 10);
        }
        // Returning false lets the scroll view still handle the touch itself.
        return false;
    }

    final Message createMessage() {
        return this.handler.obtainMessage(this.messageId);
    }

    final MaterialWrapper wrapper;
    int lastScrollY;
    int messageId;
    Handler handler;
}
