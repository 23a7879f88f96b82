/*
 * Noted-question history list: a BaseHistoryFragment bound to the NOTES type and loader id 14. A
 * tapped keypoint opens NoteSolutionActivity, and an update.note broadcast refreshes the list.
 */
package com.vallenix.android.uni.fragment.list;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.NoteSolutionActivity;
import com.vallenix.android.uni.data.list.QKeypoint;

import unnamed.LectureRouter;
import unnamed.ReceiverBuilder;
import unnamed.SolutionSource;

public class NoteHistoryFragment extends BaseHistoryFragment {
    @Override
    protected final SolutionSource.Type getHistoryType() {
        return SolutionSource.Type.NOTES;
    }

    @Override
    protected final int getLoaderId() {
        return 14;
    }

    @Override
    protected final String getEmptyTip() {
        return getString(R.string.tip_empty_note_question);
    }

    @Override
    protected final void onKeypointClick(QKeypoint keypoint) {
        // The same activity serves twice: cast to FbActivity as the intent context and as a
        // FragmentActivity for the router. The intent carries the course id, keypoint JSON and a
        // from value of 9.
        FbActivity activity = (FbActivity) getActivity();
        FragmentActivity fragmentActivity = getActivity();
        int courseId = getCourseId();
        String keypointJson = keypoint.writeJson();
        Intent intent = new Intent(activity, NoteSolutionActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("keypoint", keypointJson);
        intent.putExtra("from", 9);
        LectureRouter.startActivity(fragmentActivity, intent, true);
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // register needed actions
        return super.createReceiverBuilder().register("update.note", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        // update.note only marks the list stale, and the base onResume reloads it; other actions
        // go to the parent handler.
        if (intent.getAction().equals("update.note")) {
            needRefresh = true;
        } else {
            super.onBroadcast(intent);
        }
    }
}
