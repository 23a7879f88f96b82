/*
 * Shows a paper exercise report in one scrolling tree list. A title view and a report header sit
 * above, the keypoint tree is in the middle, and a footer holds the chapter answer card.
 * showReport adds the headers and footer only on its first call but rebuilds the tree adapter
 * every time. Data comes from reportCallback and from the report held by the base class. An
 * "update.collect" broadcast rebinds only the footer, immediately when resumed or in onResume
 * otherwise.
 */
package com.vallenix.android.uni.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.bar.ReportBar;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.ChapterAnswerCard;
import com.vallenix.android.uni.ui.report.PaperReportFooter;
import com.vallenix.android.uni.ui.report.PaperReportHeader;
import com.vallenix.android.uni.ui.report.ReportHeader;
import com.vallenix.android.uni.ui.report.ReportTitleView;
import com.vallenix.android.treeview.TreeViewList;

import unnamed.CollectionUtils;
import unnamed.ImageUrlUtils;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.ReportRequest;
import unnamed.TreeAdapter;

public class ExerciseReportPaperFragment extends BaseExerciseReportFragment {

    @ViewId(R.id.report_bar)
    public ReportBar reportBar;
    @ViewId(R.id.report_content)
    public FrameLayout reportContainer;
    @ViewId(R.id.capacity_tree)
    private TreeViewList capacityTree;
    public ReportHeader header;
    public PaperReportFooter footer;
    public ReportTitleView titleView;
    /**
     * Set when an "update.collect" broadcast arrives while the fragment is not resumed. onResume
     * clears it and refreshes once, so several background broadcasts cause a single refresh.
     */
    private boolean pendingRefresh;
    /**
     * Feeds the footer's answer card from reportCallback's chapter info; chapterIndex must be
     * within the chapters array.
     */
    private ChapterAnswerCard.ChapterAnswerCardDelegate answerCardDelegate = new ChapterAnswerCard.ChapterAnswerCardDelegate() {

        @Override
        public void onItemClick(int position) {
            reportCallback.toQuestion(position);
        }

        @Override
        public boolean hasTitle() {
            int type = reportCallback.getExercise().getSheet().getType();
            return type == 1 || type == 2;
        }

        @Override
        public int getCount(int chapterIndex) {
            return reportCallback.getChapterInfo().chapters[chapterIndex].getQuestionCount();
        }

        @Override
        public String getTitle(int chapterIndex) {
            return reportCallback.getChapterInfo().chapters[chapterIndex].getName();
        }

        @Override
        public AnswerItem.AnswerState getItem(int index) {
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
        return R.layout.fragment_exercise_report_paper;
    }

    @Override
    public final void showReport(ExerciseReport report) {
        super.showReport(report);
        reportBar.setTitle("练习报告");
        reportBar.setRightVisible(true);

        ReportBar.OnShareListener listener = this.reportBarDelegate;
        reportBar.setDelegate(listener);

        // Headers are added only once, so a later showReport keeps the existing title and header
        // views with their first binding. The casts require the host activity to be an FbActivity.
        if (capacityTree.getHeaderViewsCount() == 0) {
            titleView = new ReportTitleView((FbActivity) getActivity());
            titleView.bindReport(report);
            capacityTree.addHeaderView(titleView, null, false);

            header = createHeader();
            capacityTree.addHeaderView(header, null, false);

            // The trend label is set on the report before header.bindReport so the header can see
            // it. It comes from the fragment arguments, which must be present.
            report.setTrendLabel(getArguments().getString("trend.label"));
            header.bindReport(report);
        }

        if (capacityTree.getFooterViewsCount() == 0) {
            footer = new PaperReportFooter((FbActivity) getActivity());
            capacityTree.addFooterView(footer, null, false);

            footer.bindReport(report, chapterCount(), answerCardDelegate);
        }
        // A new adapter is built on every call, so each showReport reloads the keypoint nodes from
        // the report it was given.
        final TreeAdapter adapter = new TreeAdapter(getActivity());
        capacityTree.setAdapter(adapter);
        adapter.setNodes(CollectionUtils.toList(report.getKeypoints()));
        adapter.notifyDataSetChanged();
        // List positions include header views, so position 1 is the second header added above, the
        // report header.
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
                // headers, position 2 toggles node 0.
                adapter.toggleNode(adapter.getNode(position - capacityTree.getHeaderViewsCount()));
            }
        });
    }

    /**
     * Can be overridden; the default header is a PaperReportHeader.
     */
    public ReportHeader createHeader() {
        return new PaperReportHeader((FbActivity) getActivity());
    }

    @Override
    protected final ReportRequest getShareSource() {
        // Reads the report field held by the base class.
        return ReportRequest.ofPaper(getCoursePrefix(), report.getExerciseId());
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

    /**
     * Unlike showReport, this assumes the footer exists.
     */
    private void refreshReport() {
        // Uses reportCallback's latest report rather than the one passed to showReport, and
        // rebinds only the footer; the headers and the tree keep their data.
        ExerciseReport report = reportCallback.getReport();
        footer.bindReport(report, chapterCount(),
                answerCardDelegate);
    }

    /** The number of chapters in the chapter info; 0 when there is no info or no chapters array. */
    private int chapterCount() {
        int chapterCount = 0;
        if (reportCallback.getChapterInfo() != null && reportCallback.getChapterInfo().chapters != null) {
            chapterCount = reportCallback.getChapterInfo().chapters.length;
        }
        return chapterCount;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The header and footer stay null until the first showReport, so theming before then skips
        // them.
        if (header != null) {
            Logger.refreshTheme(header);
        }
        if (footer != null) {
            Logger.refreshTheme(footer);
        }
    }
}
