package com.vallenix.truman.data;

/**
 * A point of a stroke, as fractions (0 to 1) of the page's width and height.
 */
public class Point {

    private final float x;
    private final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
