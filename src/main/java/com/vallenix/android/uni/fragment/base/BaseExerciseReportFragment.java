package com.vallenix.android.uni.fragment.base;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.ShareInfo;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.report.ReportButton;
import com.vallenix.android.uni.util.ShareAgent;

import unnamed.QuestionIndexer;
import unnamed.ReportRequest;

/**
 * Report screen driven by an ExerciseReportCallback. The callback must be set before
 * onActivityCreated, because loading the report reads from it straight away.
 */
public abstract class BaseExerciseReportFragment extends BaseReportFragment<ExerciseReport> {

    @ViewId(R.id.report_button)
    public ReportButton reportButton;

    public ExerciseReportCallback reportCallback;

    /**
     * Maps report buttons to callback actions: wrong goes to primary, all goes to secondary,
     * keypoint goes to tertiary.
     */
    private ReportButton.Callback reportDelegate = new ReportButton.Callback() {

        @Override
        public void onWrongClick() {
            reportCallback.onPrimaryAction();
        }

        @Override
        public void onKeypointClick() {
            reportCallback.onTertiaryAction();
        }

        @Override
        public void onAllClick() {
            reportCallback.onSecondaryAction();
        }
    };

    public final void setReportCallback(ExerciseReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    /**
     * What the report screen gives the report: its exercise, report and questions, and what the
     * report's buttons and answer card open.
     */
    public abstract static class ExerciseReportCallback {
        public abstract void onQuestionClick(int questionIndex);

        public abstract void onViewWrongSolutions();

        public abstract void onViewAllSolutions();

        public abstract void onExerciseClick();

        public abstract Exercise getExercise();

        public abstract ExerciseReport getExerciseReport();

        public abstract QuestionIndexer getQuestionIndexer();

        public abstract AnswerItem.AnswerState getAnswerState(int questionIndex);

        /** The wrong-question button: the solutions of the wrong questions. */
        public void onPrimaryAction() {
            onViewWrongSolutions();
        }

        /** The all-questions button: the solutions of every question. */
        public void onSecondaryAction() {
            onViewAllSolutions();
        }

        /** The keypoint button: the exercise again. */
        public void onTertiaryAction() {
            onExerciseClick();
        }

        public QuestionIndexer getQuestionProvider() {
            return getQuestionIndexer();
        }

        /** The questions with their chapters. */
        public QuestionIndexer getChapterInfo() {
            return getQuestionIndexer();
        }

        public AnswerItem.AnswerState getAnswerItem(int questionIndex) {
            return getAnswerState(questionIndex);
        }

        public void toQuestion(int questionIndex) {
            onQuestionClick(questionIndex);
        }

        public ExerciseReport getReport() {
            return getExerciseReport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shared images are cleared and the agent dropped. A later getShareAgent call would build
        // a new one.
        if (shareAgent != null) {
            shareAgent.clearSharedImages();
            shareAgent = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadReport();
    }

    public void loadReport() {
        // Throws if setReportCallback has not been called yet.
        showReport(reportCallback.getExerciseReport());
    }

    protected void showReport(ExerciseReport report) {
        this.report = report;
        reportButton.setDelegate(reportDelegate);
        // The wrong-question button is enabled only when the report has at least one wrong
        // question.
        reportButton.wrongBtn.setEnabled(report.hasWrongQuestion());
    }

    public ShareDialogFragment.ShareTarget shareCallback;

    /**
     * Built once and then reused, so every share dialog gets the same listener instance.
     */
    public ShareDialogFragment.ShareTarget getShareDialogListener() {
        if (shareCallback == null) {
            shareCallback = new ShareDialogFragment.ShareTarget() {
                @Override
                public void onShareWechatTimeline() {
                    getShareAgent().shareToWechatTimeline((FbActivity) getActivity());
                }

                @Override
                public void onShareOther(String shareMessage, String imagePath) {
                    getShareAgent().shareTitledFile((FbActivity) getActivity(), shareMessage, imagePath);
                }

                @Override
                public void onShareWechat() {
                    getShareAgent().shareToWechatSession((FbActivity) getActivity());
                }

                @Override
                public void onShareWeibo(String shareMessage, String imagePath) {
                    getShareAgent().shareTextOrFile((FbActivity) getActivity(), shareMessage, imagePath);
                }
            };
        }
        return shareCallback;
    }

    private ShareAgent shareAgent;

    protected abstract String getShareText(final ShareInfo shareInfo);

    protected abstract ReportRequest getShareSource();

    /**
     * Created lazily. The share source and the share text come from the subclass's abstract
     * methods at the time the agent asks for them.
     */
    public final ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {
                @Override
                protected ReportRequest createShareApi() {
                    return getShareSource();
                }

                @Override
                protected String buildShareUrl(final ShareInfo shareInfo) {
                    return getShareText(shareInfo);
                }
            };
        }
        return shareAgent;
    }

    /** The prefix of the current course, which share links name. */
    protected String getCoursePrefix() {
        return CourseManager.getInstance().getCoursePrefix();
    }

    public final void showShareDialog() {
        contextDelegate.showDialog(ShareDialogFragment.class, null).shareListener = getShareDialogListener();
    }
}
