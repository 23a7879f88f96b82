package com.vallenix.android.ke.lecture.exercise;

/**
 * An exercise of a lecture: its title, status (2 finished), the time it is open and the minutes
 * suggested for it. A list header made on the device carries only a finish status title.
 */
public class LectureExercise {
    private long exerciseId;
    private String title;
    private int status;
    private long startTime;
    private long endTime;
    private int suggestTime;
    private transient CharSequence finishStatusTitle;

    public long getExerciseId() {
        return exerciseId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSuggestTime() {
        return suggestTime;
    }

    public CharSequence getFinishStatusTitle() {
        return finishStatusTitle;
    }

    public void setFinishStatusTitle(CharSequence finishStatusTitle) {
        this.finishStatusTitle = finishStatusTitle;
    }
}
