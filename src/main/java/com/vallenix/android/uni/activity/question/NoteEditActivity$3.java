/*
 * Background retry for a create that got 409. Off the UI thread it lists the question's notes
 * synchronously, takes the first note's id and sends an update built from the editor's current
 * content. The saving dialog is shown before this work and dismissed after it. A returned note is
 * cached in preferences and the activity finishes with RESULT_OK and state false, while null gives
 * a failure toast.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;
import android.os.AsyncTask;

import com.vallenix.android.uni.data.question.note.Note;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ListNoteApi;
import unnamed.Logger;
import unnamed.UpdateNoteApi;

final class NoteEditActivity$3 extends AsyncTask<Void, Void, Note>{
	private int courseId;
    private NoteEditActivity activity;
	
	
	NoteEditActivity$3(NoteEditActivity activity, int courseId) {
		this.activity = activity;
        this.courseId = courseId;
    }

    /**
     * An exception from either call is logged and becomes null, as does a null or empty list, so
     * onPostExecute sees a single failure case.
     */
    private Note loadNote() {
    	Note note = null;
        // 重新获取note，更新noteId
        try {
            List<Note> result = (List<Note>) new ListNoteApi(courseId, new int[] { activity.questionId }).syncCall(activity, false);
            if (result != null && result.size() > 0) {
            	Note note1 = result.get(0);
                note = (Note) new UpdateNoteApi(courseId, note1.getId(), activity.buildNote(activity.questionId)).syncCall(activity, false);
            }
        } catch (Exception e) {
            Logger.logError(this, e);
        }
        return note;
    }


	@Override
	protected Note doInBackground(Void... arg0) {
		return loadNote();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.loaderConfig.show(NoteEditActivity.SavingNoteDialog.class, null);
	}

    @Override
    protected void onPostExecute(Note note) {
        super.onPostExecute(note);

        activity.loaderConfig.dismiss(NoteEditActivity.SavingNoteDialog.class);
        if (note != null) {
        	activity.getPreferences().saveNote(courseId, note);
            Intent intent = new Intent();
            intent.putExtra("state", false);
            activity.setResult(-1, intent);

            activity.finish();
        } else {
            DensityUtils.toast("笔记保存失败");
        }
    }
	
	
}
