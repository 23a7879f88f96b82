package com.vallenix.android.zhaojiao.common.utils;

public class Status {
}
