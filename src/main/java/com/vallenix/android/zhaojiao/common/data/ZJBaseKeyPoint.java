package com.vallenix.android.zhaojiao.common.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A node of a keypoint tree that can be flattened for a tree list: its depth (level) and its
 * children of the same node type K.
 */
public abstract class ZJBaseKeyPoint<K extends ZJBaseKeyPoint<K>> extends BaseData {

    public abstract int getLevel();

    public abstract void setLevel(int level);

    public abstract List<K> getChildren();
}
