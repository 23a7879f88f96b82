package com.vallenix.android.uni.data.profile;

/** The user's quiz (exam) with its type; the business model's Quiz with the type the uni pages read. */
public class Quiz extends com.vallenix.android.business.common.model.Quiz {

    private int type;
    /** The exam's date as the server words it, or null. */
    private String date;

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
