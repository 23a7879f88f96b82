/*
 * Polls the material scroll position after a finger lifts: each matching message compares the
 * current scrollY with the previous sample. When two samples 10 ms apart match, it reports the
 * visible height and a clamped scroll offset to the drag callback; otherwise it posts itself
 * again.
 */
package com.vallenix.android.uni.ui.question;

import android.os.Handler;
import android.os.Message;

final class MaterialWrapper$1$1 extends Handler {
    MaterialWrapper$1$1(MaterialWrapper$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != this.listener.messageId) return;

        int y = this.listener.wrapper.materialScroll.getScrollY();
        if (this.listener.lastScrollY == y) {
            MaterialWrapper wrapper = this.listener.wrapper;
            int scrollHeight = wrapper.getScrollHeight();
            // The scroll offset is clamped to 0..panel height minus visible height; e.g. panel
            // 1200, visible 400 and y 950 give 800.
            int clamped = wrapper.materialPanel.getMeasuredHeight() - scrollHeight;
            if (y < 0) {
                clamped = 0;
            } else if (y <= clamped) {
                clamped = y;
            }
            wrapper.callback.onDragSettled(wrapper.getScrollHeight(), clamped, true);
        } else {
            // Scrolling still in progress, check again shortly
            this.listener.handler.sendMessageDelayed(this.listener.createMessage(), 10);
            this.listener.lastScrollY = y;
        }
    }

    private MaterialWrapper$1 listener;
}
