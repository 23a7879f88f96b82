package com.vallenix.android.business.question.data;

/**
 * A keypoint of the question tree: the tree keypoint with the user's capacity on it and its
 * keypoint type (a positive type opens its question list).
 */
public class Keypoint extends com.vallenix.android.uni.data.Keypoint {
    private int capacity;
    private int keypointType;

    public int getCapacity() {
        return capacity;
    }

    public int getKeypointType() {
        return keypointType;
    }
}
