package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A chapter of a paper: its name, description and how many questions it holds.
 */
public class Chapter extends BaseData {
    private String name;
    private String desc;
    private int questionCount;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
