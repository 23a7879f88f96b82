package unnamed;

import com.vallenix.android.ti.keypointtree.QuestionsKeypointFragment;

/**
 * Loads a question list's keypoints again (after its recent-week switch changed in select mode).
 */
public class ReloadRunnable implements Runnable {

    private final QuestionsKeypointFragment fragment;

    public ReloadRunnable(QuestionsKeypointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            QuestionsKeypointFragment.getViewModel(fragment).loadKeypoints(true);
        }
    }
}
