package com.vallenix.android.mind.data;

/**
 * Where the expand/collapse control of a mind-map node sits: its left x and centre y.
 */
public class ControlBean {
    public float pointX;
    public float centerY;
}
