package com.vallenix.android.zhaojiao.common.studytrack.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The study-time heartbeat settings the server returns: nTime, the seconds between heartbeats,
 * and inTime, the idle seconds after which study time stops counting.
 */
public class HeartBeatBean extends BaseData {
    public int nTime;
    public int inTime;
}
