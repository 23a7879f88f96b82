package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * What the share image of a recite book shows: its title, course and learner counts, cover and
 * the QR code to it; type picks the wording (1 plan done, 2 plan exceeded, 3 book done).
 */
public class CardShareBean {
    public String title;
    public int courseNums;
    public int persons;
    public String coverUrl;
    public String qrCodeUrl;
    public int type;
}
