package com.vallenix.android.truman.common.data;

import com.vallenix.truman.data.Point;

/**
 * A line the teacher drew on a keynote page, as the live engine syncs it; the same data as
 * com.vallenix.truman.data.Stroke.
 */
public class Stroke extends com.vallenix.truman.data.Stroke {

    public Stroke(Point[] points, int color, int width) {
        super(points, color, width);
    }
}
