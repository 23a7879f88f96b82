package com.vallenix.android.uni.feature.mijuan;

import com.vallenix.android.common.data.BaseData;

/**
 * The current mijuan (secret paper) of the course: its page (title, image, share text), its sale
 * status, the class it is sold in, its paper and the user's exercise on it.
 */
public class MijuanInfo extends BaseData {
    private String title;
    private String image;
    private String shareText;
    private int status;
    private int classId;
    private PaperMeta paperMeta;
    private int exerciseId;
    private int exerciseStatus;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShareText() {
        return shareText;
    }

    public int getStatus() {
        return status;
    }

    public int getClassId() {
        return classId;
    }

    public PaperMeta getPaperMeta() {
        return paperMeta;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public int getExerciseStatus() {
        return exerciseStatus;
    }

    /** The paper of a mijuan: its id and how many have done it. */
    public static class PaperMeta extends BaseData {
        private int id;
        private int exerciseCount;

        public int getId() {
            return id;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }
    }
}
