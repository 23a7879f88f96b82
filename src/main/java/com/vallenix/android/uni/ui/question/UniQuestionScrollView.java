/*
 * Detects when scrolling settles after a finger lift. On ACTION_UP, and only when this view is the
 * tracker's current scroll view, a check is posted after 10 ms. The handler compares scrollY with
 * the last recorded value, reposting every 10 ms while it still changes, and notifies the listener
 * once two readings match. Touches on the tracked view also mark the shared UbbSelectorPair as
 * touched.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.Random;

import unnamed.ScrollViewTracker;
import unnamed.UbbSelectorPair;

public class UniQuestionScrollView extends ScrollView {

    public static interface ScrollChangedListener {
        void onScrollStopped();

    }

    /**
     * Holds the scrollY of the previous check. It is not reset on ACTION_UP, so if the position
     * already equals the last recorded value, the first check reports a stop at once.
     */
    private int lastScrollY = 0;

    private ScrollChangedListener scrollListener;
    private Context context;
    private Handler scrollHandler;
    private Random random;

    public UniQuestionScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Created with no looper argument, so messages run on the thread that constructed the
        // view.
        this.scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                int currentScrollY = getScrollY();
                if (currentScrollY == lastScrollY) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStopped();
                    }
                } else {
                    // 仍在滚动，稍后再检查
                    scrollHandler.sendMessageDelayed(createScrollMessage(), 10);
                    lastScrollY = currentScrollY;
                }
            }
        };
        random = new Random();
    }

    public void setScrollChangedListener(ScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Views other than the tracked one skip all stop detection and only pass the event on.
        if (this == ScrollViewTracker.getInstance().currentScrollView) {
            UbbSelectorPair.getInstance(context).setTouched(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Pending checks are cleared first so that only one polling chain runs at a
                    // time.
                    scrollHandler.removeCallbacksAndMessages(null);
                    scrollHandler.sendMessageDelayed(createScrollMessage(), 10);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private Message createScrollMessage() {
        // The message's what value is random and is never read by handleMessage.
        return scrollHandler.obtainMessage(random.nextInt());
    }

}
