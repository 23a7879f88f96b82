/*
 * Collected-question history list: a BaseHistoryFragment bound to the COLLECT type and loader id
 * 13. A tapped keypoint opens CollectSolutionActivity, and an update.collect broadcast refreshes
 * the list.
 */
package com.vallenix.android.uni.fragment.list;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.CollectSolutionActivity;
import com.vallenix.android.uni.data.list.QKeypoint;

import unnamed.LectureRouter;
import unnamed.ReceiverBuilder;
import unnamed.SolutionSource;

public class CollectHistoryFragment extends BaseHistoryFragment {
    @Override
    protected final SolutionSource.Type getHistoryType() {
        return SolutionSource.Type.COLLECT;
    }

    @Override
    protected final int getLoaderId() {
        return 13;
    }

    @Override
    protected final String getEmptyTip() {
        return getString(R.string.tip_empty_collect_question);
    }

    @Override
    protected final void onKeypointClick(QKeypoint keypoint) {
        // The solution screen gets the course id, the keypoint serialized as JSON and a from value
        // of 8.
        FragmentActivity activity = getActivity();
        int courseId = getCourseId();
        String keypointJson = keypoint.writeJson();
        Intent intent = new Intent(activity, CollectSolutionActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("keypoint", keypointJson);
        intent.putExtra("from", 8);
        LectureRouter.startActivity(activity, intent, true);
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // register needed actions
        return super.createReceiverBuilder().register("update.collect", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        // update.collect only marks the list stale, so the base onResume reloads it later; other
        // actions go to the parent handler.
        if (intent.getAction().equals("update.collect")) {
            needRefresh = true;
        } else {
            super.onBroadcast(intent);
        }
    }
}
