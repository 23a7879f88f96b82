package com.vallenix.android.zhaojiao.common.share;

public class QrCodeBean {
}
