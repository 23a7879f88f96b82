package unnamed;

import com.vallenix.android.ti.keypointtree.QuestionsKeypointFragment;

/**
 * Loads a question list's keypoints again in their new order (after the order changed in select
 * mode), bypassing what was kept of the old order.
 */
public class ReloadOrderRunnable implements Runnable {

    private final QuestionsKeypointFragment fragment;

    public ReloadOrderRunnable(QuestionsKeypointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            QuestionsKeypointFragment.getViewModel(fragment).loadKeypoints(true);
        }
    }
}
