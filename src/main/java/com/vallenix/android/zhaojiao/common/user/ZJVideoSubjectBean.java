package com.vallenix.android.zhaojiao.common.user;

public class ZJVideoSubjectBean {
}
