/*
 * Deletes the current note on the server. On success it shows the empty-note tip, removes the note
 * from the course's local preferences, and finishes with result code -1 (RESULT_OK) and state
 * true, which marks a deletion rather than a save.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;

import unnamed.DeleteNoteApi;
import unnamed.DensityUtils;

final class NoteEditActivity$12 extends DeleteNoteApi {
    private NoteEditActivity activity;

    NoteEditActivity$12(NoteEditActivity activity, int courseId, int questionId, int noteId) {
        super(courseId, questionId, noteId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object obj) {
        super.onSuccess((Void) obj);
        DensityUtils.toastRes(R.string.tip_note_is_empty);
        activity.getPreferences().deleteNote(courseId, activity.note.getQuestionId());
        Intent intent = new Intent();
        intent.putExtra("state", true);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
