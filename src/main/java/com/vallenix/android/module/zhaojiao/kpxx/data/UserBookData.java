package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * The user's practice of a recite book: the part of today's cards studied.
 */
public class UserBookData {
    public float todayStudyRate;
}
