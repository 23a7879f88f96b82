/*
 * Shows a quick exercise report in a scrolling tree list. Above the tree are a title view and a
 * header holding an answer card, a correct-answer chart and a difficulty item; below it, the
 * footer holds a keypoint capacity panel. showReport adds the headers and footer only on its first
 * call and rebuilds the tree adapter every time. An "update.collect" broadcast rebinds the header
 * from reportCallback's latest report, immediately when resumed or in onResume otherwise.
 */
package com.vallenix.android.uni.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.bar.ReportBar;
import com.vallenix.android.uni.ui.question.AnswerCard;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.report.AnswerCardQuick;
import com.vallenix.android.uni.ui.report.QuickReportFooter;
import com.vallenix.android.uni.ui.report.QuickReportHeader;
import com.vallenix.android.uni.ui.report.ReportTitleView;
import com.vallenix.android.treeview.TreeViewList;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.ImageUrlUtils;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.ReportRequest;
import unnamed.TreeAdapter;

public class ExerciseReportQuickFragment extends BaseExerciseReportFragment {

    public QuickReportHeader header;
    @ViewId(R.id.report_bar)
    private ReportBar reportBar;
    @ViewId(R.id.capacity_tree)
    private TreeViewList capacityTree;
    private QuickReportFooter footer;
    /**
     * Set by an "update.collect" broadcast received while the fragment is not resumed. onResume
     * clears it and refreshes once, so several broadcasts collapse into one refresh.
     */
    private boolean pendingRefresh;
    /**
     * Answer-card callbacks for the header: taps go to that question, and answer states are read
     * from reportCallback.
     */
    private AnswerCardQuick.Delegate answerCardDelegate = new AnswerCardQuick.Delegate() {

        @Override
        public void onQuestionClick(int index) {
            reportCallback.toQuestion(index);
        }

        @Override
        public AnswerItem.AnswerState getAnswerItem(int index) {
            return reportCallback.getAnswerItem(index);
        }
    };
    private ReportBar.OnShareListener reportBarDelegate = new ReportBar.OnShareListener() {
        @Override
        public void onShare() {
            showShareDialog();
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_exercise_report_quick;
    }

    @Override
    protected final void showReport(ExerciseReport report) {
        super.showReport(report);
        reportBar.setRightVisible(true);
        reportBar.setTitle("练习报告");
        ReportBar.OnShareListener listener = reportBarDelegate;
        reportBar.setDelegate(listener);

        // The views are created once, and the casts require the host activity to be an FbActivity.
        // bindHeader needs this.header set, so the header is assigned before that call.
        if (capacityTree.getHeaderViewsCount() == 0) {
            ReportTitleView titleView = new ReportTitleView((FbActivity) getActivity());
            titleView.bindReport(report);
            capacityTree.addHeaderView(titleView, null, false);

            header = new QuickReportHeader((FbActivity) getActivity());
            bindHeader(report, answerCardDelegate);
            capacityTree.addHeaderView(header, null, false);
        }
        if (capacityTree.getFooterViewsCount() == 0) {
            footer = new QuickReportFooter((FbActivity) getActivity());
            // This local is the same object as the field. When there are no keypoints, the
            // footer's tree divider is hidden. The footer is filled only here, so a later refresh
            // does not update its panel.
            QuickReportFooter footer = this.footer;
            if (CollectionUtils.isEmpty(report.getKeypoints())) {
                DensityUtils.hide(footer.treeDivider);
            }
            footer.capacityPanel.setReports(report.getKeypoints());
            capacityTree.addFooterView(this.footer, null, false);
        }

        // A new adapter on every call reloads the keypoint nodes from the report it was given.
        final TreeAdapter adapter = new TreeAdapter(getActivity());
        capacityTree.setAdapter(adapter);
        adapter.setNodes(CollectionUtils.toList(report.getKeypoints()));
        adapter.notifyDataSetChanged();
        // List positions include header views, so position 1 is the second header, the
        // QuickReportHeader.
        capacityTree.setSelection(1);
        capacityTree.post(new Runnable() {
            @Override
            public void run() {
                capacityTree.stateManager.refresh();
            }
        });
        capacityTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Subtracting the header count turns a list position into a node index; with two
                // headers, position 3 toggles node 1.
                adapter.toggleNode(adapter.getNode(position - capacityTree.getHeaderViewsCount()));
            }
        });
    }

    /**
     * Binds the existing header in place, so the same method serves the first show and later
     * refreshes; this.header must already exist. Each call replaces the card's adapter with a new
     * QuestionCardAdapter, an inner class of this answer card.
     */
    public void bindHeader(ExerciseReport report,
                           AnswerCardQuick.Delegate delegate) {
        QuickReportHeader header = this.header;
        header.answerCard.setDelegate(delegate);
        AnswerCardQuick answerCard = header.answerCard;
        if (report != null) {
            ((AnswerCard) answerCard.findViewById(R.id.answer_card)).setAdapter(
                    answerCard.new QuestionCardAdapter(report));
        }
        // The else branch makes the title visible again, so a rebind can undo an earlier hide once
        // keypoints appear.
        if (CollectionUtils.isEmpty(report.getKeypoints())) {
            DensityUtils.hide(header.treeTitleView);
        } else {
            header.treeTitleView.setVisibility(View.VISIBLE);
        }
        // The chart gets the correct count out of the question count; for example, 7 correct of 10
        // questions passes (7, 10).
        header.answerNumberRightChartView.setData(report.getCorrectCount(), report.getQuestionCount());
        header.difficultyItemView.setDifficultyValue(report.getDifficulty());
        header.difficultyItemView.setDisplayMode(1);
        header.difficultyItemView.setEnabled(false);
    }

    @Override
    protected final ReportRequest getShareSource() {
        return ReportRequest
                .ofQuick(getCoursePrefix(), report.getExerciseId());
    }

    @Override
    protected final String getShareText(ShareInfo shareInfo) {
        return ImageUrlUtils.getShareUrl(getCoursePrefix(), shareInfo.getSharedId());
    }

    @Override
    public final ReceiverBuilder getBroadcastConfig() {
        return super.getBroadcastConfig().addAction("update.collect",
                this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction().equals("update.collect")) {
            if (isResumed()) {
                refreshReport();
            } else {
                pendingRefresh = true;
            }
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshReport();
        }
    }

    private void refreshReport() {
        // Uses reportCallback's current report and updates only the header; the tree and footer
        // keep what showReport gave them.
        ExerciseReport report = reportCallback.getReport();
        bindHeader(report, answerCardDelegate);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Both stay null until the first showReport, so theming before then skips them.
        if (header != null) {
            Logger.refreshTheme(header);
        }
        if (footer != null) {
            Logger.refreshTheme(footer);
        }
    }
}
