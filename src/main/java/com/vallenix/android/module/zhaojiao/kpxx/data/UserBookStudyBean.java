package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * The user's study of a recite book, as started from its detail screen.
 */
public class UserBookStudyBean {
    public UserBookData userPracticeStat;
}
