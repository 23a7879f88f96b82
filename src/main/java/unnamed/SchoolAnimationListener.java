package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vallenix.android.module.accountcommon.area.ui.StudyTargetSetActivity;

/**
 * When the chosen school section has moved to its place, the subjects of that section load.
 */
public class SchoolAnimationListener extends AnimatorListenerAdapter {

    private final StudyTargetSetActivity activity;

    public SchoolAnimationListener(StudyTargetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.loadSubjects();
    }
}
