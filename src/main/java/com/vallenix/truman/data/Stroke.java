package com.vallenix.truman.data;

/**
 * A line that the teacher drew on a keynote page: its points, colour (0 for the default red,
 * otherwise RGB or ARGB) and width.
 */
public class Stroke {

    private final Point[] points;
    private final int color;
    private final int width;

    public Stroke(Point[] points, int color, int width) {
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public Point[] getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
