package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * What the share image of one card shows: its title, its lines (content, one a line, key words
 * in kg tags), its memory skill (keyPoints) and the QR code to it.
 */
public class CardContentShareBean {
    public String title;
    public String content;
    public String keyPoints;
    public String qrCodeUrl;
}
