package com.vallenix.android.uni.data.paper;

import com.vallenix.android.common.data.BaseData;

/** A label that groups papers (such as a year or a region), with its papers' count and difficulty. */
public class Label extends BaseData {
    private int id;
    private String name;
    private LabelMeta labelMeta;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LabelMeta getLabelMeta() {
        return labelMeta;
    }

    /** How many papers carry the label and their average difficulty. */
    public static class LabelMeta extends BaseData {
        private int paperCount;
        private double difficulty;

        public int getPaperCount() {
            return paperCount;
        }

        public double getDifficulty() {
            return difficulty;
        }
    }
}
