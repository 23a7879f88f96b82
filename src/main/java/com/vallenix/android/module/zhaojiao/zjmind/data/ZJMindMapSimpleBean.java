package com.vallenix.android.module.zhaojiao.zjmind.data;

/**
 * A mind map in a list: its id and title, and whether the user wrote a note on it.
 */
public class ZJMindMapSimpleBean {
    public String id;
    public String title;
    public boolean hasNote;
}
