package com.vallenix.android.module.zhaojiao.kpxx.data;

import java.util.List;

/**
 * The recite books of a card subject.
 */
public class ReciteBookConfigListBean {
    public List<ReciteBookConfigBean> reciteBookExts;
}
