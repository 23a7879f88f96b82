/*
 * Report section that lists keypoint capacity trees and animates the old-capacity bars. setReports
 * uses KeypointPartition to split the keypoints into old-side and new-side trees, rebuilds the
 * CapacityListView rows with old trees first, and hides the panel when both lists are empty.
 * playAnimation starts a PulseController that fills one more cell of every old bar each tick on a
 * Handler tied to the thread that built the panel. isAnimationPending only reports whether that
 * start has happened.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.question.report.ExerciseKeypointReport;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.KeypointPartition;
import unnamed.ReportDimens;
import unnamed.ReportSection;
import unnamed.ReportUtils;

public class CapacityPanel extends FbLinearLayout implements ReportSection {

    /**
     * Runs a one-shot fill animation. step counts the ticks, and started stops the first tick from
     * being posted twice.
     */
    private final class PulseController {
        int step;
        boolean started;
        Handler handler;
        Runnable tick;

        private PulseController() {
            step = 0;
            handler = new Handler();
            tick = new Runnable() {

                @Override
                public final void run() {
                    // Runs with step 0 to 4 paint and reschedule. The run with step 5 does neither
                    // and only bumps step to 6, so the chain ends after six runs, five of which
                    // paint.
                    if (step < 5) {
                        CapacityPanel panel = getPanel();
                        int k = step;

                        CapacityListView clv = panel.capacityListView;

                        for (int i = 0; i < clv.getChildCount(); ++i) {
                            View childCi = clv.getChildAt(i);
                            if (childCi == null || !(childCi instanceof CapacityListItem)) {
                                continue;
                            }
                            CapacityListItem ci = (CapacityListItem) childCi;

                            DiscreteProgressBar progresses = ci.progressOld;
                            // Bars without both drawable IDs set are skipped, and so are bars
                            // whose progress is at most k. A bar with progress 3 gets cells 0, 1
                            // and 2 filled on the first three ticks and nothing after that.
                            if (progresses.drawableId == 0 || progresses.emptyDrawableId == 0
                                    || k >= progresses.progress) {
                                continue;
                            }
                            // Cell k is the bar's k-th child, cast to ImageView. Setting
                            // drawableId on it shows that cell as filled.
                            ImageView iv = (ImageView) progresses.getChildAt(k);
                            progresses.getThemePlugin().applyImageDrawable(iv, progresses.drawableId);
                        }

                        // fills cell k of every old-capacity bar; runs for five ticks
                        handler.postDelayed(tick, 1000 / 3);
                    }
                    ++step;
                }

                final CapacityPanel getPanel() {
                    return CapacityPanel.this;
                }

            };
        }

        /**
         * Synchronized together with the started check, so repeated playAnimation calls are
         * harmless and only the first one posts a tick.
         */
        public synchronized final void start() {
            if (!started) {
                // 1000 / 3 is integer division, so ticks are 333 ms apart, and the first cell
                // appears one interval after start rather than at once.
                handler.postDelayed(tick, 1000 / 3);
                started = true;
            }
        }
    }

    @ViewId(R.id.label_capacity)
    private TextView capacityLabel;

    @ViewId(R.id.capacity_list)
    CapacityListView capacityListView;
    private PulseController state;

    public CapacityPanel(Context context) {
        super(context);
        this.state = new PulseController();
    }

    public CapacityPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = new PulseController();
    }

    public CapacityPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.state = new PulseController();
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_capacity_panel, this);
        Injector.inject(this, this);
    }

    public final void setReports(ExerciseKeypointReport[] keypoints) {
        boolean keypointViewsAttached = false;

        CapacityListView clv = this.capacityListView;
        // collectTrees fills one old-side list and one new-side list for each keypoint in
        // partition.keypoints. Only non-empty lists are kept as trees, so a keypoint that yields
        // rows on one side adds no empty tree to the other.
        KeypointPartition partition = new KeypointPartition(keypoints);
        ExerciseKeypointReport[] oarr = partition.keypoints;
        if (!CollectionUtils.isEmpty(oarr)) {
            for (ExerciseKeypointReport kp : oarr) {
                ArrayList<ExerciseKeypointReport> t1 = new ArrayList<ExerciseKeypointReport>();
                ArrayList<ExerciseKeypointReport> t2 = new ArrayList<ExerciseKeypointReport>();
                partition.collectTrees(kp, t1, t2);
                if (!CollectionUtils.isEmpty(t1)) {
                    partition.oldTrees.add(t1);
                }
                if (!CollectionUtils.isEmpty(t2)) {
                    partition.newTrees.add(t2);
                }
            }
        }
        // Rows from an earlier call are removed, so calling setReports again replaces the list
        // instead of appending to it.
        clv.removeAllViews();
        List<List<ExerciseKeypointReport>> oldTrees = partition.oldTrees;
        List<List<ExerciseKeypointReport>> newTrees = partition.newTrees;
        // This is true when both tree lists are empty. In that case no rows are added and the
        // panel is set to GONE below.
        boolean hasUsableData = CollectionUtils.isEmpty(oldTrees) && CollectionUtils.isEmpty(newTrees);
        if (!hasUsableData) {
            clv.addKeypointRows(oldTrees, true);
            clv.addKeypointRows(newTrees, false);
            keypointViewsAttached = true;
        }

        if (!keypointViewsAttached) {
            setVisibility(GONE);
        }

        TextView capacityDesc = (TextView) findViewById(R.id.text_capacity_desc);
        capacityDesc.setText(ReportUtils.getText(getContext(), R.string.desc_capacity_change));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void playAnimation() {
        state.start();
    }

    @Override
    public final boolean isAnimationPending() {
        // Becomes false as soon as playAnimation has been called once; it does not wait for the
        // ticks to finish.
        return !state.started;
    }

    @Override
    public final int getSectionHeight() {
        // A fixed height made of the vertical section margin plus the label and description
        // heights. It does not change with the number of rows in the list.
        return UniApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.report_section_margin_v)
                + ReportDimens.sectionLabelHeight + ReportDimens.sectionDescHeight;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(capacityLabel, R.color.text_report_section_title);
        getThemePlugin().applyChildTextColor(this, R.id.text_capacity_desc, R.color.text_report_section_desc);
    }
}
