package com.vallenix.android.module.vip.article.data;

/**
 * A month of the member article timeline.
 */
public class ArticleTimeLine {
    public int year;
    public int month;
}
