package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * A recite book as the user studies it: its brief, the user's status (0 and 1 not finished),
 * pass rate in percent, whether it was studied or listened to last, and its position in the list
 * (set on the device).
 */
public class ReciteBookConfigBean {
    public ReciteBookBrief reciteBook;
    public int status;
    public int passRate;
    public boolean lastStudy;
    public boolean isLastListen;
    public int position;
}
