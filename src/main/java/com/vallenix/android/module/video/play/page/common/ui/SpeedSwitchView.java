package com.vallenix.android.module.video.play.page.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.Consumer;

/** The choice of playing speeds in the player pages. */
public class SpeedSwitchView extends LinearLayout {

    public SpeedSwitchView(Context context) {
        this(context, null);
    }

    public SpeedSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lists the speeds, the current one selected; a tap on one hands it to the listener.
     */
    public void setup(float[] speeds, float current, Consumer<Float> listener) {
        removeAllViews();
        for (float speed : speeds) {
            TextView item = new TextView(getContext());
            item.setText(String.format(Locale.ROOT, "%sX", speed));
            item.setPadding(24, 16, 24, 16);
            item.setSelected(speed == current);
            item.setOnClickListener(v -> listener.accept(speed));
            addView(item);
        }
    }
}
