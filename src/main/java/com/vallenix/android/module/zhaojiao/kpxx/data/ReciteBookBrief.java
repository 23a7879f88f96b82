package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * A recite book (a deck of study cards) in brief: title, banner, page count and how many users
 * recite it.
 */
public class ReciteBookBrief {
    public int id;
    public String title;
    public String banner;
    public int pageCount;
    public int reciteCount;
    public String descrip;
}
