package com.vallenix.android.uni.feature.homework.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Sheet;

/**
 * A homework given to the user and where the user is with it: status -1 not started, 0 started
 * (its exercise open), anything else submitted.
 */
public class UserHomework extends BaseData {
    private Homework homework;
    private long exerciseId;
    private int status;

    public Homework getHomework() {
        return homework;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public int getStatus() {
        return status;
    }

    /** A homework of a lecture: its question sheet and when it was published. */
    public static class Homework extends BaseData {
        private long id;
        private Sheet sheet;
        private long publishTime;

        public long getId() {
            return id;
        }

        public Sheet getSheet() {
            return sheet;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
