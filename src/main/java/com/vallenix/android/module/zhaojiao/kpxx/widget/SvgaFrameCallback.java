/*
 * Frame listener for the success animation. On every frame it positions the card's SVGA view over
 * the answered line's right-location point and hides it once that point has scrolled above the
 * container's scroll offset. When playback finishes it clears that line's highlight. It reaches
 * the card and the line index through the SvgaLoadCallback that created it.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;

public class SvgaFrameCallback implements SVGACallback {

    public final SvgaLoadCallback loadCallback;

    public SvgaFrameCallback(SvgaLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onStep(int frame, double percentage) {
        // Skips positions no longer inside the card's current line list.
        if (loadCallback.position >= loadCallback.cardView.textViews.size()) {
            return;
        }
        int containerTop = loadCallback.cardView.containerParent.getTop() - loadCallback.cardView.containerParent.getScrollY();
        CustomTextView currCustomTextView = loadCallback.cardView.textViews.get(loadCallback.position);
        float[] currLocation = currCustomTextView.getPointLocationRight();
        if (currLocation == null) {
            return;
        }
        // Compares the scroll offset with location[3] plus the line's top, the same test
        // scrollToCurrent uses.
        if (loadCallback.cardView.containerParent.getScrollY() > currCustomTextView.getTop() + currLocation[3]) {
            //目标已滚出可见区域时隐藏动画
            loadCallback.cardView.svgaView.setVisibility(View.GONE);
        } else {
            loadCallback.cardView.svgaView.setVisibility(View.VISIBLE);
        }
        loadCallback.cardView.svgaView.setX((currLocation[0] + currLocation[2]) / 2 - (loadCallback.cardView.getContext().getResources().getDisplayMetrics().density * loadCallback.cardView.errorWidth) / 2 + loadCallback.cardView.rootView.getLeft());
        // Same centring as the error marker, except the vertical offset subtracts 12 dp instead of
        // 14 dp.
        loadCallback.cardView.svgaView.setY(currLocation[1] - (loadCallback.cardView.getContext().getResources().getDisplayMetrics().density * loadCallback.cardView.errorHeight) / 2
                + containerTop - (loadCallback.cardView.getContext().getResources().getDisplayMetrics().density * 12) + currCustomTextView.getTop());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onFinished() {
        if (loadCallback.position >= loadCallback.cardView.textViews.size()) {
            return;
        }
        loadCallback.cardView.textViews.get(loadCallback.position).clearHighlight();
    }
}
