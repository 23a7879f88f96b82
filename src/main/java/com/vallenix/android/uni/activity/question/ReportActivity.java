/*
 * Shows the result report of one exercise. It reads the exercise and its report from the cache,
 * lets saved state replace them, then runs a loader that may reload both and finally adds one
 * report fragment to the window content. The fragment chosen depends on whether the exercise sheet
 * is of paper type. The fragment talks back through reportFragmentCallback, which opens solution
 * pages, returns the exercise, report and question indexer, and builds per-question answer states.
 * exercise, exerciseReport and questionIds are shared by onCreate, the loader and the callback,
 * and isDataReady needs all three.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.report.AnswerReport;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.ExerciseReportPaperFragment;
import com.vallenix.android.uni.fragment.ExerciseReportQuickFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.fragment.base.BaseReportFragment;
import com.vallenix.android.uni.ui.question.AnswerItem;

import unnamed.AnswerStatusHelper;
import unnamed.Analytics;
import unnamed.AppInitializer;
import unnamed.DialogIntentParser;
import unnamed.ExerciseReportLoaderTask;
import unnamed.IntArrayHelper;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.QuestionIndexer;
import unnamed.ReceiverBuilder;

public class ReportActivity extends BaseCourseActivity implements ReceiverBuilder.Callback {
    public int exerciseId;
    public ExerciseReport exerciseReport;
    boolean isPaperMode;
    /**
     * Resolved from the exercise sheet; read by isDataReady and by getAnswerItem when judging a
     * question's type.
     */
    int[] questionIds;
    Exercise exercise;
    /**
     * Each navigation action passes the exercise id and the "from" value to the solution page; a
     * question click sends its index with mode 0, the primary action index 0 with mode 1 and the
     * secondary action index 0 with mode 0.
     */
    BaseExerciseReportFragment.ExerciseReportCallback reportFragmentCallback = new BaseExerciseReportFragment.ExerciseReportCallback() {
        @Override
        public final void onQuestionClick(int i) {
            ReportActivity.this.startSolutionActivity(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, i, 0, ReportActivity.this.from);
        }

        @Override
        public final void onPrimaryAction() {
            ReportActivity.this.startSolutionActivity(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, 0, 1, ReportActivity.this.from);
        }

        @Override
        public final void onSecondaryAction() {
            ReportActivity.this.startSolutionActivity(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, 0, 0, ReportActivity.this.from);
        }

        @Override
        public final void onTertiaryAction() {
            LectureRouter.toExercise(ReportActivity.this, ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId);
        }

        @Override
        public final Exercise getExercise() {
            return ReportActivity.this.exercise;
        }

        @Override
        public final ExerciseReport getExerciseReport() {
            return ReportActivity.this.exerciseReport;
        }

        @Override
        public final QuestionIndexer getQuestionProvider() {
            return ReportActivity.this.getQuestionIndexer();
        }

        // States are built once for every question of the indexer and kept in answerItems; only
        // the marked flag is re-read from preferences on each call, so marking a question shows up
        // the next time its item is requested.
        @Override
        public final AnswerItem.AnswerState getAnswerItem(int i) {
            boolean z = false;
            // Build the per-question states lazily on first request
            if (ReportActivity.this.answerItems == null) {
                int length = ReportActivity.this.getQuestionIndexer().getQuestionIds().length;
                AnswerReport[] answers = ReportActivity.this.exerciseReport.getAnswers();
                ReportActivity.this.answerItems = new AnswerItem.QuestionState[length];
                for (int i2 = 0; i2 < length; i2++) {
                    int questionId = ReportActivity.this.getQuestionId(i2);
                    ReportActivity.this.answerItems[i2] = new AnswerItem.QuestionState(questionId);
                    // Non-objective questions keep 11; objective ones get 10 when there is no
                    // report or it counts as unanswered, 1 when correct and -1 otherwise.
                    int i3 = 11;
                    // An empty questionIds array makes the type test run on 0 instead of an array
                    // element.
                    if (Logger.isObjectiveType(IntArrayHelper.isEmpty(ReportActivity.this.questionIds) ? 0 : ReportActivity.this.questionIds[ReportActivity.this.getQuestionId(i2)])) {
                        AnswerReport answerReport = answers[questionId];
                        if (answerReport == null || AnswerStatusHelper.isUnanswered(answerReport.getStatus())) {
                            i3 = 10;
                        } else if (answerReport.isCorrect()) {
                            i3 = 1;
                        } else {
                            i3 = -1;
                        }
                    }
                    ReportActivity.this.answerItems[i2].type = i3;
                }
                AnswerItem.QuestionState[] items = ReportActivity.this.answerItems;
            }
            int i4 = ReportActivity.this.getQuestionIndexer().getQuestionIds()[i];
            if (ReportActivity.this.getPreferences().isMarked(ReportActivity.this.getCourseId(), i4)) {
                z = true;
            }
            ReportActivity.this.answerItems[i].marked = z;
            return ReportActivity.this.answerItems[i];
        }
    };
    private QuestionIndexer questionIndexer;
    private int from;
    private AnswerItem.QuestionState[] answerItems;
    private String trendLabel;

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    protected final int getBackgroundColorId() {
        return R.color.bg_report;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(getBackgroundColorId());
        AppInitializer.init();
        Analytics.getInstance().onEvent(this, "fb_report_pageview");
        this.exerciseId = getIntent().getIntExtra("exerciseId", 0);
        // Only 1, 2, 10 and 12 to 15 are tracked; 13, 14 and 15 also set a chart label for the
        // paper report, and any other value, including the default -1, leaves trendLabel null.
        this.from = getIntent().getIntExtra("from", -1);
        switch (this.from) {
            case 1:
                Analytics.getInstance().trackEvent("test_report_page", "show", "auto");
                break;
            case 2:
                Analytics.getInstance().trackEvent("test_report_page", "show", "keypoint");
                break;
            case 10:
                Analytics.getInstance().trackEvent("test_report_page", "show", "mkds");
                break;
            case 12:
                Analytics.getInstance().trackEvent("test_report_page", "show", "official");
                break;
            case 13:
                this.trendLabel = "组卷得分分布图";
                Analytics.getInstance().trackEvent("test_report_page", "show", "official");
                break;
            case 14:
                this.trendLabel = "真题得分分布图";
                Analytics.getInstance().trackEvent("test_report_page", "show", "official");
                break;
            case 15:
                this.trendLabel = "密卷得分分布图";
                Analytics.getInstance().trackEvent("test_report_page", "show", "official");
                break;
        }
        // Cached copies are read first so that getCachedData can hand them to the loader when all
        // three are present; question ids are resolved only if the exercise has a sheet.
        this.exercise = getPreferences().getCachedExercise(getCourseId(), this.exerciseId);
        if (!(this.exercise == null || this.exercise.getSheet() == null)) {
            this.questionIds = getPreferences().resolveQuestionIds(getCourseId(), this.exercise.getSheet().getQuestionIds(), true);
        }
        this.exerciseReport = getPreferences().getCachedExerciseReport(getCourseId(), this.exerciseId);
        // Saved state overrides the cache: a bad saved exercise is logged and finishes the page,
        // while a bad saved report is only printed and the cached one is kept.
        if (bundle != null) {
            if (bundle.containsKey("exercise")) {
                try {
                    this.exercise = JsonParser.fromJson(bundle.getString("exercise"), Exercise.class);
                } catch (Exception e) {
                    Logger.logError(this, e);
                    finish();
                }
            }
            if (bundle.containsKey("exerciseReport")) {
                try {
                    this.exerciseReport = JsonParser.fromJson(bundle.getString("exerciseReport"), ExerciseReport.class);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        getSupportLoaderManager().initLoader(6, bundle, new ExerciseReportLoaderTask() {
            @Override
            protected final void onDataLoaded(Object obj) {
                ReportActivity.this.exerciseReport = (ExerciseReport) obj;
            }

            @Override
            protected final Object getCachedData() {
                // The report is handed back as cached data only when question ids, exercise and
                // report are all present; otherwise null is returned.
                return ReportActivity.this.isDataReady() ? ReportActivity.this.exerciseReport : null;
            }

            @Override
            protected final Object loadData() throws Exception {
                // Runs the prepareData hook first, then, when shouldLoadExercise allows, fetches
                // the exercise again and re-resolves its question ids with false where onCreate
                // passed true, and last loads the report.
                ReportActivity.this.prepareData();
                if (ReportActivity.this.shouldLoadExercise()) {
                    ReportActivity.this.exercise = ReportActivity.this.getPreferences().loadExercise(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId);
                    if (!(ReportActivity.this.exercise == null || ReportActivity.this.exercise.getSheet() == null)) {
                        ReportActivity.this.questionIds = ReportActivity.this.getPreferences().resolveQuestionIds(ReportActivity.this.getCourseId(), ReportActivity.this.exercise.getSheet().getQuestionIds(), false);
                    }
                }
                return ReportActivity.this.loadReport();
            }

            @Override
            public final void onLoadFinished(Loader loader, Object obj) {
                ExerciseReport exerciseReport = (ExerciseReport) obj;
                super.onLoadFinished(loader, exerciseReport);
                // A null result renders the fragment anyway only when shouldShowReportOnEmpty is
                // overridden to true; here it returns false.
                if (exerciseReport == null && ReportActivity.this.shouldShowReportOnEmpty()) {
                    render();
                }
            }

            @Override
            protected final LoaderConfig getLoaderConfig() {
                return ReportActivity.this.loaderConfig;
            }

            @Override
            protected final Class<? extends FbDialogFragment> getLoadingDialogClass() {
                return BaseReportFragment.LoadingReportDialog.class;
            }

            @Override
            protected final void render() {
                // The tag check keeps a second fragment from being added, for example when a
                // recreated activity already holds the restored one; that restored fragment gets
                // its callback in onFragmentCreated.
                if (((BaseExerciseReportFragment) ReportActivity.this.getSupportFragmentManager().findFragmentByTag(BaseExerciseReportFragment.class.getSimpleName())) == null) {
                    if (ReportActivity.this.exercise == null || ReportActivity.this.exercise.getSheet() == null) {
                        ReportActivity.this.isPaperMode = false;
                    } else {
                        // isPaperMode is decided here, just before createReportFragment reads it;
                        // a missing exercise or sheet means the quick report.
                        int type = ReportActivity.this.exercise.getSheet().getType();
                        ReportActivity.this.isPaperMode = Logger.isPaperType(type);
                    }
                    BaseExerciseReportFragment createReportFragment = ReportActivity.this.createReportFragment();
                    createReportFragment.setReportCallback(ReportActivity.this.reportFragmentCallback);
                    FragmentTransaction beginTransaction = ReportActivity.this.getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(android.R.id.content, createReportFragment, BaseExerciseReportFragment.class.getSimpleName());
                    // Allowing state loss lets the commit go through even if the loader finishes
                    // after state was saved.
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean isDataReady() {
        return this.questionIds != null && this.exercise != null && this.exerciseReport != null;
    }

    @Override
    public final void onFragmentCreated(Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragment, bundle);
        if (fragment instanceof BaseExerciseReportFragment) {
            ((BaseExerciseReportFragment) fragment).setReportCallback(this.reportFragmentCallback);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The report is saved only together with the exercise, so a report without an exercise is
        // not kept across recreation.
        if (this.exercise != null) {
            bundle.putString("exercise", this.exercise.writeJson());
            if (this.exerciseReport != null) {
                bundle.putString("exerciseReport", this.exerciseReport.writeJson());
            }
        }
    }

    /**
     * Hooks for subclasses: whether to fetch the exercise in the loader, whether to render on a
     * null report, and extra work before loading; this class fetches, does not render on null and
     * does nothing extra.
     */
    protected boolean shouldLoadExercise() {
        return true;
    }

    protected boolean shouldShowReportOnEmpty() {
        return false;
    }

    protected void prepareData() throws Exception {
    }

    /** The report from the server. */
    protected ExerciseReport loadReport() throws Exception {
        return getPreferences().loadExerciseReport(getCourseId(), exerciseId);
    }

    protected BaseExerciseReportFragment createReportFragment() {
        BaseExerciseReportFragment exerciseReportPaperFragment;
        // Only the paper fragment gets the chart label, which is null when the "from" value set
        // none.
        if (this.isPaperMode) {
            exerciseReportPaperFragment = new ExerciseReportPaperFragment();
            Bundle bundle = new Bundle();
            bundle.putString("trend.label", this.trendLabel);
            exerciseReportPaperFragment.setArguments(bundle);
        } else {
            exerciseReportPaperFragment = new ExerciseReportQuickFragment();
        }
        return exerciseReportPaperFragment;
    }

    protected void startSolutionActivity(int i, int i2, int i3, int i4, int i5) {
        // Puts exercise id, question index, mode and from into a SolutionActivity intent for the
        // current course and launches it through LectureRouter.
        Intent intent = LectureRouter.createIntent(this, SolutionActivity.class, getCourseId());
        intent.putExtra("exerciseId", i2);
        intent.putExtra("questionIndex", i3);
        intent.putExtra("mode", i4);
        intent.putExtra("from", i5);
        LectureRouter.launch(this, intent, true);
    }

    private int getQuestionId(int i) {
        // Maps a display position to the value stored in the indexer's questionIndexes;
        // getAnswerItem uses that value both as an index into the report answers and into
        // questionIds.
        return getQuestionIndexer().questionIndexes[i];
    }

    private QuestionIndexer getQuestionIndexer() {
        // Built from the exercise on first use and kept afterwards, even if the loader later
        // replaces the exercise; returns null while there is no exercise.
        if (this.questionIndexer == null) {
            if (this.exercise == null) {
                return null;
            }
            this.questionIndexer = new QuestionIndexer(this.exercise);
            this.questionIndexer.build();
        }
        return this.questionIndexer;
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Registers this activity for DIALOG_CANCELED so handleIntent can close the page when the
        // loading dialog is cancelled.
        return super.createReceiverBuilder().add("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A cancel from the loading report dialog finishes the page; a cancel from any other
        // dialog is consumed here and not passed to the base class.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            if (new DialogIntentParser(intent).isFrom(this, BaseReportFragment.LoadingReportDialog.class)) {
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }
}
