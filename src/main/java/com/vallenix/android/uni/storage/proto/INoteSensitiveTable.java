package com.vallenix.android.uni.storage.proto;

/** A table whose rows are dropped when the user's notes change. */
public interface INoteSensitiveTable {
    void onNoteUpdate(int courseId, int userId, int[] noteIds);
}
