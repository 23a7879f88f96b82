package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.uni.data.question.Accessory;

/**
 * A labelled text attached to a solution, such as its translation ("translate"), reading
 * ("explain"), extension ("expand") or quick solution ("quickSolution").
 */
public class LabelContentAccessory extends Accessory {
    private String label;
    private String content;

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }
}
