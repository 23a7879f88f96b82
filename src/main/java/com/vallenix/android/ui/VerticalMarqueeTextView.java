package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/** A line of text that shows its texts one after another, moving on every few seconds. */
public class VerticalMarqueeTextView extends AppCompatTextView {

    public static final long INTERVAL_MILLIS = 3000L;

    private final List<CharSequence> texts = new ArrayList<>();
    private int currentIndex;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                showText((currentIndex + 1) % texts.size());
                postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public VerticalMarqueeTextView(Context context) {
        super(context);
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first text at once; with more than one, the others follow in turn. With
     * fromCurrent the place in the old texts is kept when the new list is long enough.
     */
    public void setTexts(List<? extends CharSequence> newTexts, boolean fromCurrent) {
        removeCallbacks(next);
        texts.clear();
        if (newTexts != null) {
            texts.addAll(newTexts);
        }
        if (texts.isEmpty()) {
            currentIndex = 0;
            setText("");
            return;
        }
        showText(fromCurrent && currentIndex < texts.size() ? currentIndex : 0);
        postDelayed(next, INTERVAL_MILLIS);
    }

    /** The index of the text on show. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    private void showText(int index) {
        currentIndex = index;
        setText(texts.get(index));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (texts.size() > 1) {
            postDelayed(next, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
