/*
 * Ties StateViewHelper's three views to a DianpingTaskListActivity; whenever StateViewHelper
 * reports a view click, the display goes back to its default state.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.module.interview_qa.teacher.tasks.DianpingTaskListActivity;

public class DianpingTaskPresenter extends StateViewHelper {
    public final DianpingTaskListActivity activity;

    public DianpingTaskPresenter(DianpingTaskListActivity dianpingTaskListActivity, View view, View view2, View view3) {
        super(view, view2, view3);
        this.activity = dianpingTaskListActivity;
    }

    @Override // unnamed.StateViewHelper
    public void onViewClick(View view) {
        showState(defaultState);
    }
}
