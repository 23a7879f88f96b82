package com.vallenix.android.zhaojiao.common.promotion;

public class PromotionBean {
}
