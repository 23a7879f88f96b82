package com.vallenix.android.module.video.data;

/**
 * A question the teacher put to the room during a live or replay: its id in the room and how
 * many options it has (answers are the indexes of the chosen options).
 */
public class VideoQuestion {
    public int questionId;
    public int optionCount;

    public VideoQuestion(int questionId, int optionCount) {
        this.questionId = questionId;
        this.optionCount = optionCount;
    }
}
