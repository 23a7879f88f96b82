package com.vallenix.android.module.zhaojiao.kpxx.data;

import java.util.List;

/**
 * A recite book with its cards: how many there are, how many the user has passed, the user's
 * daily schedule (0: none) and the card the study starts from.
 */
public class CardBookDetailBean {
    public ReciteBookBrief reciteBook;
    public List<CardContentBean> cardExts;
    public int totalCount;
    public int passCount;
    public int dailyExamCount;
    public long studyStartCardId;
    /** Today's study rate of the book, copied from the user's book data. */
    public float todayStudyRate;
}
