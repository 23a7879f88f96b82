package com.vallenix.android.business.advert;

import java.util.List;

/** The recommended lectures of one exam direction. */
public class RecLectureWrapper {

    private List<RecLecture> items;

    public List<RecLecture> getItems() {
        return items;
    }
}
