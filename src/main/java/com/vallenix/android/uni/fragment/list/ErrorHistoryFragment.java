/*
 * Wrong-question history list: a BaseHistoryFragment bound to the ERROR type and loader id 12. A
 * tapped keypoint opens WrongSolutionActivity. A boolean argument selects practice mode, which
 * changes only the key used to store tree expansion. Broadcasts about fewer wrong questions or a
 * submitted exercise reload the list at once when the fragment is resumed, and otherwise defer the
 * reload to onResume.
 */
package com.vallenix.android.uni.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.HomeActivity;
import com.vallenix.android.uni.activity.question.WrongSolutionActivity;
import com.vallenix.android.uni.data.list.QKeypoint;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DialogClickChecker;
import unnamed.LectureRouter;
import unnamed.ReceiverBuilder;
import unnamed.SolutionSource;

/**
 * 错题列表Fragment
 */
public class ErrorHistoryFragment extends BaseHistoryFragment implements ReceiverBuilder.Callback {
    private boolean practiceMode;

    /**
     * The flag is stored under the type key, which onCreate reads back as practiceMode.
     */
    public static Bundle createArguments(boolean complete) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", complete);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be set before onCreate, for example by createArguments; a missing key
        // reads as false.
        practiceMode = arguments.getBoolean("type");
    }

    @Override
    protected final SolutionSource.Type getHistoryType() {
        return SolutionSource.Type.ERROR;
    }

    @Override
    protected final int getLoaderId() {
        return 12;
    }

    @Override
    protected final String getEmptyTip() {
        return getString(R.string.tip_empty_wrong_question);
    }

    @Override
    protected final void onKeypointClick(QKeypoint keypoint) {
        // Records an analytics event and notifies AccountManager, then opens the solution screen
        // with the course id, keypoint JSON and a from value of 7.
        Analytics.getInstance().onEvent(getActivity(),
                "fb_func_pratice_history_pratice"); // fb event
        AccountManager.onHistoryPractice();
        FragmentActivity activity = getActivity();
        int courseId = getCourseId();
        String keypointJson = keypoint.writeJson();
        Intent intent = new Intent(activity, WrongSolutionActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("keypoint", keypointJson);
        intent.putExtra("from", 7);
        LectureRouter.startActivity(activity, intent, true);
    }

    @Override
    protected final String getCategoryKey() {
        // Practice mode uses its own key, so its expanded nodes are saved apart from those of the
        // ordinary list.
        return practiceMode ? "error_practice" : super.getCategoryKey();
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // register needed actions
        return super.createReceiverBuilder().register("DIALOG_BUTTON_CLICKED", this)
                .register("decrease.wrong.question", this)
                .register("submit.exercise", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            if (checker.isFrom((FbActivity) getActivity(), HomeActivity.ExerciseExpiredWarningDialog.class)) {
                getActivity();
            }
        } else if (intent.getAction().equals("decrease.wrong.question") ||
                intent.getAction().equals("submit.exercise")) {
            // A resumed fragment reloads now. Otherwise needRefresh defers the reload, because the
            // base onResume reloads only when that flag is set.
            if (isResumed()) {
                reload();
            } else {
                needRefresh = true;
            }
        } else {
            super.onBroadcast(intent);
        }
    }
}
