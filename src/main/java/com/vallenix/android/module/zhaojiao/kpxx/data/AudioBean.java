package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * The audio of one card: bizId is the card's id as text.
 */
public class AudioBean {
    public String bizId;
    public String audioFilePath;
}
