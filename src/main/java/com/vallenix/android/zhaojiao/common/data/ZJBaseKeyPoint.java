package com.vallenix.android.zhaojiao.common.data;

public class ZJBaseKeyPoint {
}
