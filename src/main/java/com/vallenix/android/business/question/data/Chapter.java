package com.vallenix.android.business.question.data;

/**
 * A chapter of an answer sheet: its name and how many of the sheet's questions it holds.
 */
public class Chapter {
    public String name;
    public int questionCount;
}
