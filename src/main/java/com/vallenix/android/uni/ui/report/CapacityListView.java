/*
 * Vertical container that turns lists of keypoint trees into stacked CapacityListItem rows, one
 * per keypoint, and marks each row as first or last within its own tree. It never clears itself,
 * so a second call appends after the rows already present, and callers remove old rows first.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.report.ExerciseKeypointReport;

import java.util.List;

public class CapacityListView extends FbLinearLayout {

    public CapacityListView(Context context) {
        super(context);
    }

    public CapacityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * @param trees
     *            trees to be attached, one row per keypoint
     * @param isOldCapacity
     *            passed on to every row
     */
    void addKeypointRows(List<List<ExerciseKeypointReport>> trees, boolean isOldCapacity) {
        for (int treeIndex = 0; treeIndex < trees.size(); ++treeIndex) {
            List<ExerciseKeypointReport> tree = trees.get(treeIndex);
            for (int kpIndex = 0; kpIndex < tree.size(); ++kpIndex) {
                ExerciseKeypointReport kp = tree.get(kpIndex);
                // First and last are counted per tree, not across the whole list. With trees of
                // sizes 3 and 1, the first tree's rows are flagged first, middle and last, and the
                // single row of the second tree is both first and last, which hides both of its
                // connector lines.
                boolean isFirstInTree = kpIndex == 0;
                boolean isLastInTree = kpIndex == tree.size() - 1;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                CapacityListItem item = new CapacityListItem(getContext());
                // The row is attached to this container before bind sets its content.
                addView(item, lp);
                item.bind(kp, isOldCapacity, isFirstInTree, isLastInTree);
            }
        }
    }
}
