package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One stroke of the scratch paper, as its points' x and y coordinates. A step that cleared the
 * paper is kept as a path without points (null coordinates).
 */
public class ScratchPath extends BaseData {
    private float[] xs;
    private float[] ys;

    public float[] getXs() {
        return xs;
    }

    public void setXs(List<Float> xs) {
        this.xs = toArray(xs);
    }

    public float[] getYs() {
        return ys;
    }

    public void setYs(List<Float> ys) {
        this.ys = toArray(ys);
    }

    private static float[] toArray(List<Float> values) {
        if (values == null) {
            return null;
        }
        float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
