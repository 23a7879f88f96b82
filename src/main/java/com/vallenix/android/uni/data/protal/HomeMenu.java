package com.vallenix.android.uni.data.protal;

import com.vallenix.android.common.data.BaseData;

/**
 * The counts of a course's exercises, errors, collected questions and notes, with its sprint menus.
 */
public class HomeMenu extends BaseData {
    private int exerciseCount;
    private int errorCount;
    private int collectCount;
    private int noteCount;
    private SprintMenuItem[] sprints;

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public SprintMenuItem[] getSprints() {
        return sprints;
    }
}
