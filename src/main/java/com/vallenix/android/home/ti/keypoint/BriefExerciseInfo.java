package com.vallenix.android.home.ti.keypoint;

/**
 * The user's last unfinished exercise of a course: its id and the keypoints it practises.
 */
public class BriefExerciseInfo {
    public long exerciseId;
    public int[] keypointIds;

    public long getExerciseId() {
        return exerciseId;
    }

    /** The keypoints of the exercise; empty when it names none. */
    public int[] getKeypointIds() {
        return keypointIds == null ? new int[0] : keypointIds;
    }
}
