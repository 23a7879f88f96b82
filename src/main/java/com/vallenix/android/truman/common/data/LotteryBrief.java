package com.vallenix.android.truman.common.data;

/**
 * A lottery or red packet the teacher starts or ends in the room. type 1 is a cash red packet.
 */
public class LotteryBrief {
    public int type;
}
