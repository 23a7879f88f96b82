/*
 * Creates a new note while the saving dialog is shown. If the server answers 409 because a note
 * already exists, it starts NoteEditActivity$3 to look up that note and update it. Any other
 * failure gets the default handling plus a failure toast.
 */
package com.vallenix.android.uni.activity.question;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.data.question.note.Note;

import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.CreateNoteApi;
import unnamed.DensityUtils;
import unnamed.Logger;

final class NoteEditActivity$14 extends CreateNoteApi {

    private NoteEditActivity activity;
    private int courseId;

    NoteEditActivity$14(NoteEditActivity activity, int courseId, Note note1, ApiCallback callback, int retryCourseId) {
        super(courseId, note1, callback);
        this.activity = activity;
        // The last constructor argument is kept only for the 409 retry; the activity passes the
        // same course id for both.
        this.courseId = retryCourseId;
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return NoteEditActivity.SavingNoteDialog.class;
    }

    @Override
    protected final void onFailed(ApiError apierror) {
        if (Logger.getStatusCode((Throwable) apierror) == 409) {
            // 笔记已存在时，重新获取后改为更新
            new NoteEditActivity$3(activity, courseId).execute(new Void[0]);
        } else {
            super.onFailed(apierror);
            DensityUtils.toast("\u4FDD\u5B58\u5931\u8D25");
        }
    }
}
