package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.kuaiji.R;

import java.util.HashSet;
import java.util.Set;

/**
 * After a card's keypoints are shown, tells the user once per exercise (while the app runs) that
 * an exercise of the course is unfinished; its keypoints continue it.
 */
public class KeyPointActionHelper {

    private static final Set<Long> told = new HashSet<>();

    public final FbActivity activity;
    /** The exercise to tell of; null for the card's last unfinished one. */
    public final BriefExerciseInfo exercise;

    public KeyPointActionHelper(FbActivity activity, BriefExerciseInfo exercise) {
        this.activity = activity;
        this.exercise = exercise;
    }

    /** Same as {@link #handle}. */
    public void handleClick(Card card) {
        handle(card);
    }

    /** Shows the tip when there is an unfinished exercise not yet told of. */
    public void handle(Card card) {
        BriefExerciseInfo unfinished = exercise;
        if (unfinished == null && card != null) {
            unfinished = card.coursePrefixToLastUnfinishedExercise.get(card.getCurrentCoursePrefix());
        }
        if (unfinished == null || activity == null) {
            return;
        }
        synchronized (told) {
            if (!told.add(unfinished.getExerciseId())) {
                return;
            }
        }
        ToastUtils2.showToast(activity, activity.getString(R.string.keypoint_exercise_unfinished_tip));
    }
}
