package com.vallenix.android.module.zhaojiao.kpxx.collect.bean;

import java.util.List;

/**
 * The books in which the user collected cards.
 */
public class ZJCollectBooksBean {
    public List<ZJCollectBookBean> collectReciteBooks;
}
