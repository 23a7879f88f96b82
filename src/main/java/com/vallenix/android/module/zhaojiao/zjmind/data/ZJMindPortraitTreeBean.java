package com.vallenix.android.module.zhaojiao.zjmind.data;

import com.vallenix.android.zhaojiao.common.data.ZJBaseKeyPoint;

import java.util.List;

/**
 * A node of a mind map shown as an indented tree: its topic and children (parsed from the map's
 * mapping JSON), and what the view model works out for drawing it: its depth (levelOri), its place
 * among its siblings, whether it is the last, the mask of levels whose vertical line passes it
 * (lineDatas, bit level - 1) and the deepest level under it.
 */
public class ZJMindPortraitTreeBean extends ZJBaseKeyPoint<ZJMindPortraitTreeBean> {
    public String topic;
    public List<ZJMindPortraitTreeBean> children;
    public int levelOri;
    public int indexInParent;
    public boolean isLast;
    public int lineDatas;
    public int childMaxLevel;

    @Override
    public int getLevel() {
        return levelOri;
    }

    @Override
    public void setLevel(int level) {
        this.levelOri = level;
    }

    @Override
    public List<ZJMindPortraitTreeBean> getChildren() {
        return children;
    }
}
