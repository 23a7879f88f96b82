package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A keypoint with the path of its ancestors (root first) and how often it is examined.
 */
public class KeypointDetail extends BaseData {
    private Keypoint keypoint;
    private Keypoint[] path;
    private int frequency;

    public Keypoint getKeypoint() {
        return keypoint;
    }

    public void setKeypoint(Keypoint keypoint) {
        this.keypoint = keypoint;
    }

    public Keypoint[] getPath() {
        return path;
    }

    public int getFrequency() {
        return frequency;
    }
}
