package com.vallenix.android.module.zhaojiao.kpxx.collect.bean;

/**
 * A recite book in which the user collected cards.
 */
public class ZJCollectBookBean {
    public long reciteBookId;
}
