/*
 * Receives the parsed success animation, plays it once in the card's SVGA view and attaches a
 * frame callback that keeps it over the answered line. Parse errors are ignored.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.SvgaDrawable;

public class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    public final CardView cardView;
    /**
     * Line index the animation belongs to, fixed when playRightAnimation is called.
     */
    public final int position;

    public SvgaLoadCallback(CardView cardView, int position) {
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
            cardView.svgaView.setImageDrawable(drawable);
            cardView.svgaView.setLoops(1);
            cardView.svgaView.startAnimation();
            cardView.svgaView.setCallback(new SvgaFrameCallback(this));
    }

    @Override
    public void onError() {
    }
}
