package com.vallenix.android.ke.data;

/** An entry of a lecture course's navigation: its id and name ({@link com.vallenix.android.uni.data.question.solution.IdName}). */
public class IdName extends com.vallenix.android.uni.data.question.solution.IdName {

    public IdName(int id, String name) {
        super(id, name);
    }
}
