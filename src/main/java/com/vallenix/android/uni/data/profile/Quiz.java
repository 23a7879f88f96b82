package com.vallenix.android.uni.data.profile;

/** The user's quiz (exam); the business model's Quiz with the date the uni pages read. */
public class Quiz extends com.vallenix.android.business.common.model.Quiz implements unnamed.SelectableItem {

    /** The exam's date as the server words it, or null. */
    private String date;

    public String getDate() {
        return date;
    }

    /** Shown in the quiz choice: the name. */
    @Override
    public String getDesc() {
        return getName();
    }
}
