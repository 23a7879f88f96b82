package com.vallenix.android.module.zhaojiao.zjmind.data;

/**
 * The link that opens a mind map for editing in a computer's browser.
 */
public class ZJPCLinkBean {
    public String link;
}
