package com.vallenix.android.module.zhaojiao.zjmind.data;

/**
 * A mind map: its id and title, whether the user wrote a note on it, and, when loaded whole, its
 * nodes as mapping JSON and the url of its PDF.
 */
public class ZJMindMapSimpleBean {
    public String id;
    public String title;
    public boolean hasNote;
    public String mapping;
    public String pdfUrl;
}
