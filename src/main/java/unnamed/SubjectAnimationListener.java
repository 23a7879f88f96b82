package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vallenix.android.module.accountcommon.area.ui.StudyTargetSetActivity;

/**
 * When the chosen subject has moved to its place, the provinces to take the exam in load.
 */
public class SubjectAnimationListener extends AnimatorListenerAdapter {

    private final StudyTargetSetActivity activity;

    public SubjectAnimationListener(StudyTargetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.loadProvinces();
    }
}
