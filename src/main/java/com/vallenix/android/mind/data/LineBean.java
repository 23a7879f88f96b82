package com.vallenix.android.mind.data;

/**
 * A line of a mind map, from a node to one of its children.
 */
public class LineBean {
    public float fromX;
    public float fromY;
    public float toX;
    public float toY;
}
