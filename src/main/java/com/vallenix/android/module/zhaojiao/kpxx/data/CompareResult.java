package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * What checking an answer against a card line gives: whether the line is done, the input left
 * over for the next line (res), the misses so far and the right answer last compared.
 */
public class CompareResult {
    public boolean isFinish;
    public String res;
    public int faileTimes;
    public String rightContent;
}
