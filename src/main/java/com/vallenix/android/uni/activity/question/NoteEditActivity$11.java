/*
 * Fetches the server's notes for the given question ids and, on success, makes the first one the
 * activity's current note and refills the editor with it. It passes along any gallery data saved
 * across recreation, so those images take priority over the note's own.
 */
package com.vallenix.android.uni.activity.question;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.data.question.note.Note;

import java.util.List;

import unnamed.ListNoteApi;

final class NoteEditActivity$11 extends ListNoteApi {
    private NoteEditActivity activity;

    NoteEditActivity$11(NoteEditActivity activity, int courseId, int[] questionIds) {
        super(courseId, questionIds);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object obj) {
        List<Note> notes = (List<Note>) obj;
        super.onSuccess(notes);
        // An empty list leaves the editor exactly as onCreate set it up.
        if (notes.isEmpty()) {
            return;
        }
        activity.note = notes.get(0);
        if (activity.note != null) {
            activity.restoreNote(activity.note, activity.imageGalleryData);
        }
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return NoteEditActivity.LoadNoteDialog.class;
    }
}
