package com.vallenix.android.business.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * A quiz (exam target) of a question bank: its id and name.
 */
public class Quiz extends BaseData {

    private int id;
    private String name;

    public Quiz() {
    }

    public Quiz(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
