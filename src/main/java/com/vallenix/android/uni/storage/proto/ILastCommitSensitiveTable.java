package com.vallenix.android.uni.storage.proto;

/** A table whose rows are dropped when the user commits an exercise. */
public interface ILastCommitSensitiveTable {
    void onLastCommitUpdate(int courseId, int userId);
}
