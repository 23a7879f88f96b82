package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The question sheet of an exercise: its kind (type), name, the question ids in order, the
 * chapters they fall in and, for keypoint exercises, the keypoint and how many questions were
 * asked for.
 */
public class Sheet extends BaseData {
    private int id;
    private int type;
    private String name;
    private int[] questionIds;
    private Chapter[] chapters;
    private int keypointId;
    private int requestNum;
    private double difficulty;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public Chapter[] getChapters() {
        return chapters;
    }

    /** The number of questions, 0 when the sheet has no ids. */
    public int getQuestionCount() {
        return questionIds == null ? 0 : questionIds.length;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public double getDifficulty() {
        return difficulty;
    }
}
