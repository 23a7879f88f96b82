package com.vallenix.android.module.zhaojiao.zjmind.data;

/**
 * A mind map in a list: its id and title.
 */
public class ZJMindMapSimpleBean {
    public String id;
    public String title;
}
