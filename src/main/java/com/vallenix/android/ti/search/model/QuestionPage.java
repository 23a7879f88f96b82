package com.vallenix.android.ti.search.model;

import java.util.List;

/**
 * One page of question search results and how many results there are in all.
 */
public class QuestionPage {
    public List<Question> items;
    public int totalCount;
}
