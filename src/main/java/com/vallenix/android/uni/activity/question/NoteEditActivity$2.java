/*
 * Updates an existing note by its id with freshly built content, showing the saving dialog during
 * the call. The passed callback handles success, and a failure adds a toast after the default
 * handling.
 */
package com.vallenix.android.uni.activity.question;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.data.question.note.Note;

import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.UpdateNoteApi;

final class NoteEditActivity$2 extends UpdateNoteApi {
    NoteEditActivity$2(NoteEditActivity activity, int courseId, int noteId, Note note, ApiCallback callback) {
        super(courseId, noteId, note, callback);
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return NoteEditActivity.SavingNoteDialog.class;
    }

    @Override
    protected final void onFailed(ApiError apierror) {
        super.onFailed(apierror);
        DensityUtils.toast("\u4fdd\u5b58\u5931\u8d25");
    }
}
