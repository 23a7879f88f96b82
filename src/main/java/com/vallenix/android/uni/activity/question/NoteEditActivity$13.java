/*
 * Callback shared by the update and create requests. A saved note is written to local preferences
 * for the course, and the activity finishes with RESULT_OK and state false.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.note.Note;

import unnamed.ApiException;
import unnamed.ApiRequest;
import unnamed.DensityUtils;

final class NoteEditActivity$13 extends ApiRequest.SimpleCallback {
    private int courseId;
    private NoteEditActivity activity;

    NoteEditActivity$13(NoteEditActivity activity, int courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public final void onSuccess(Object obj) {
        Note note = (Note)obj;
        activity.getPreferences().saveNote(courseId, note);
        Intent intent = new Intent();
        intent.putExtra("state", false);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public final boolean onError(ApiException apiexception) {
        // Any status other than 409 shows a save-failed toast and returns true as handled; a 409
        // conflict goes to the default handler instead.
        if (apiexception.statusCode != 409) {
            DensityUtils.toastResIn(activity, R.string.tip_note_save_failed);
            return true;
        } else {
            return super.onError(apiexception);
        }
    }
}
