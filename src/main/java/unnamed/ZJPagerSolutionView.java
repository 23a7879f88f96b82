/*
 * Reuses the exercise solution pager and changes only how a page's fragment is made: the override
 * of createSolutionFragment builds a zj solution fragment.
 */
package unnamed;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.gwy.question.exercise.solution.view.PagerExerciseSolutionView;
import com.vallenix.android.module.zhaojiao.zjquestion.solution.ZJBaseSolutionFragment;

/** The solution pages of the zj question banks: each page is a {@link ZJBaseSolutionFragment}. */
public class ZJPagerSolutionView extends PagerExerciseSolutionView {

    public ZJPagerSolutionView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public BaseSolutionFragment createSolutionFragment(String tiCourse, long exerciseId, String sheetId,
                                                       boolean showLabelTips, boolean excludeTikuSolution) {
        // All five arguments pass on unchanged and in the same order, so the course, exercise,
        // sheet and both display flags reach the new fragment as given.
        return ZJBaseSolutionFragment.newInstance(tiCourse, exerciseId, sheetId, showLabelTips, excludeTikuSolution);
    }
}
