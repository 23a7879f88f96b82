package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportSection;

/**
 * A scroll view of a report that plays the animation of each registered section when the section
 * comes into view.
 */
public class MagicScrollView extends ScrollView {

    public final MagicManager magicManager = new MagicManager();
    public final ScrollHelper scrollHelper = new ScrollHelper();

    /** The sections of the report that animate, and the playing of those in view. */
    public final class MagicManager {
        public final List<ReportSection> magics = new ArrayList<>();

        /** Plays every pending section that is now on screen. */
        public void refresh() {
            Rect visible = new Rect();
            for (ReportSection section : magics) {
                if (section.isAnimationPending()
                        && section.getView().isShown()
                        && section.getView().getLocalVisibleRect(visible)) {
                    section.playAnimation();
                }
            }
        }
    }

    /** Scrolling the report in code. */
    public final class ScrollHelper {
        public void scrollToTop() {
            smoothScrollTo(0, 0);
        }
    }

    public MagicScrollView(Context context) {
        super(context);
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        magicManager.refresh();
    }
}
