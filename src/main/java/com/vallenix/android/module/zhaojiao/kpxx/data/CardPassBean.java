package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * A pass of card practice, with the book it belongs to.
 */
public class CardPassBean {
    public ReciteBookBrief reciteBook;
}
