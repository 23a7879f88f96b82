package com.vallenix.android.zhaojiao.common.studytrack.data;

public class HeartBeatBean {
}
