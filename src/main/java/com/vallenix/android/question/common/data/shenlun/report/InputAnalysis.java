package com.vallenix.android.question.common.data.shenlun.report;

import com.vallenix.android.common.data.BaseData;

/**
 * One piece of an essay answer as the marking read it: its text, the ids of the scoring rules it
 * matched, and its sub-pieces (a piece with children carries no text of its own).
 */
public class InputAnalysis extends BaseData {
    private String content;
    private int[] refIds;
    private InputAnalysis[] children;

    public String getContent() {
        return content;
    }

    public int[] getRefIds() {
        return refIds;
    }

    public InputAnalysis[] getChildren() {
        return children;
    }
}
