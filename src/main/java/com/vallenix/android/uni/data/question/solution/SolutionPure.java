package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Accessory;

/**
 * The solution part of a question, stored apart from the question: the explanation, its source,
 * tags, flags and accessories.
 */
public class SolutionPure extends BaseData {
    private int id;
    private String solution;
    private String source;
    private IdName[] tags;
    private IdName[] flags;
    private Accessory[] solutionAccessories;

    public int getId() {
        return id;
    }

    public String getSolution() {
        return solution;
    }

    public String getSource() {
        return source;
    }

    public IdName[] getTags() {
        return tags;
    }

    public IdName[] getFlags() {
        return flags;
    }

    public Accessory[] getSolutionAccessories() {
        return solutionAccessories;
    }
}
