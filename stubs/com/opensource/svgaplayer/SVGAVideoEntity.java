/*
 * Stand-in for SVGAPlayer-Android by YY (com.opensource.svgaplayer), which no registry serves: a parsed
 * SVGA animation. It keeps the movie's size and timeline (frames per second and frame count);
 * the sprites themselves are not kept, as this stand-in draws none.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final float width;
    private final float height;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps <= 0 ? 20 : fps;
        this.frames = Math.max(frames, 1);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
