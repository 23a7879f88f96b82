package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * A bar of five cells (stars, blocks) of which the first {@link #progress} are drawn full and the
 * rest empty. Subclasses give the two drawables in their init hook.
 */
public class DiscreteProgressBar extends FbLinearLayout {

    public static final int CELL_COUNT = 5;

    public int drawableId;
    public int emptyDrawableId;
    public int progress;

    public DiscreteProgressBar(Context context) {
        super(context);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CELL_COUNT; i++) {
            addView(new ImageView(context));
        }
        super.init(context, inflater, attrs);
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        render();
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
        render();
    }

    /** Fills this many cells (clamped to 0..5). */
    public void setDiscreteProgress(int progress) {
        this.progress = Math.max(0, Math.min(CELL_COUNT, progress));
        render();
    }

    /** Fills the cells for a capacity on the 0..5 scale, rounded. */
    public void setProgress(double capacity) {
        setDiscreteProgress((int) Math.round(capacity));
    }

    private void render() {
        for (int i = 0; i < getChildCount(); i++) {
            int res = i < progress ? drawableId : emptyDrawableId;
            if (res != 0) {
                getThemePlugin().applyImageDrawable((ImageView) getChildAt(i), res);
            }
        }
    }
}
