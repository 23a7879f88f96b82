package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An exercise the user takes: its sheet, the answers by question index, its status (STATUS_SUBMITTED
 * once handed in) and the version used to save it.
 */
public class Exercise extends BaseData {
    public static final int STATUS_UNSUBMITTED = 0;
    public static final int STATUS_SUBMITTED = 1;

    private int id;
    private int userId;
    private Sheet sheet;
    private int status;
    private int version;
    private int correctCount;
    private long currentTime;
    private long updatedTime;
    private Map<Integer, UserAnswer> userAnswers;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSubmitted() {
        return status == STATUS_SUBMITTED;
    }

    public int getVersion() {
        return version;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    /** The server's time when the exercise was sent, in milliseconds. */
    public long getCurrentTime() {
        return currentTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /** Raised each time the answers are sent, so the server keeps the newest. */
    public void increaseVersion() {
        version++;
    }

    /** Puts each answer under its question index. */
    public void putUserAnswers(List<UserAnswer> answers) {
        for (UserAnswer answer : answers) {
            getUserAnswers().put(answer.getQuestionIndex(), answer);
        }
    }

    /** The answers by question index; never null, so answers can be put into it. */
    public Map<Integer, UserAnswer> getUserAnswers() {
        if (userAnswers == null) {
            userAnswers = new HashMap<>();
        }
        return userAnswers;
    }

    /**
     * Whether every question that is answered on the sheet (the choice types among questionTypes,
     * which are given by question index for the course's questions) has a finished answer.
     */
    public boolean isAllQuestionsDone(int courseId, int[] questionTypes) {
        if (questionTypes == null) {
            return false;
        }
        for (int i = 0; i < questionTypes.length; i++) {
            int type = questionTypes[i];
            if (type == 1 || type == 2 || type == 3 || type == 5) {
                UserAnswer answer = getUserAnswers().get(i);
                if (answer == null || answer.getAnswer() == null || !answer.getAnswer().isDone()) {
                    return false;
                }
            }
        }
        return true;
    }
}
