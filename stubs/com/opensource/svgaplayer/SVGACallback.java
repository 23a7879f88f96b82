/*
 * Stand-in for SVGAPlayer-Android by YY (com.opensource.svgaplayer), which no registry serves: told how an
 * animation plays.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
