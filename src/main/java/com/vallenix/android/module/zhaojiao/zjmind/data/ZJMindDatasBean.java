package com.vallenix.android.module.zhaojiao.zjmind.data;

import com.vallenix.android.mind.data.MindBean;

/**
 * One mind map parsed twice from its mapping: as a map (for the map view) and as an indented tree.
 */
public class ZJMindDatasBean {
    public MindBean mindBean;
    public ZJMindPortraitTreeBean mindPortraitTreeBean;
}
