/*
 * Gives the elevated layout an outline provider, so the shadow and the clipping of children both
 * follow a rounded rectangle the size of the view.
 */
package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

/**
 * A raised card (see {@link ShadowConstraintLayout}) whose corners are rounded (8dp) and whose
 * children are clipped to them.
 */
public class RoundCornerShadowLayout extends ShadowConstraintLayout {

    public RoundCornerShadowLayout(Context context) {
        this(context, null);
    }

    public RoundCornerShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed once at construction: 8dp at density 2.75 gives a 22px radius.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is asked for, so the rounding
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow, and children would draw past the
        // corners.
        setClipToOutline(true);
    }
}
