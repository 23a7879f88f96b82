/*
 * Contract for a controller that binds an exercise bar, pager and loading frame for a course. It
 * tracks the current page index and can be reset or told an exercise's submitted state.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.question.common.view.ExerciseBar;

public interface ExercisePagerController {
    void bindViews(String tiCourse,
                   ExerciseBar exerciseBar,
                   ViewPager viewPager,
                   LoadingFrame llLoadingFrame);

    void reset();

    void updateExerciseState(boolean submitted, long submittedExerciseId);

    int getCurrentIndex();

    void setCurrentIndex(int current);
}
