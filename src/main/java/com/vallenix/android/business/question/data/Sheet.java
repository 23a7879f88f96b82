package com.vallenix.android.business.question.data;

/**
 * The answer sheet of an exercise: its name, type and question ids in order.
 */
public class Sheet {
    public String name;
    public int type;
    public int[] questionIds;

    public int getType() {
        return type;
    }
}
