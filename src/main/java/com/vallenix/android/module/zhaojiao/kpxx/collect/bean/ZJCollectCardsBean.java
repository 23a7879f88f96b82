package com.vallenix.android.module.zhaojiao.kpxx.collect.bean;

import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;

import java.util.List;

/**
 * The cards the user collected in one book.
 */
public class ZJCollectCardsBean {
    public List<CardContentBean> collectCards;
}
