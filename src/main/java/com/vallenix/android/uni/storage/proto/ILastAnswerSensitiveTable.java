package com.vallenix.android.uni.storage.proto;

/** A table whose rows are dropped when the user answers again. */
public interface ILastAnswerSensitiveTable {
    void onLastAnswerUpdate(int courseId, int userId);
}
