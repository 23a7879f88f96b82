/*
 * Shows the solutions of one finished exercise in a pager, with an answer-card panel and a sliding
 * side panel that offers to practise again. Intent extras give the exercise id, start index and
 * mode. loadQuestionIds fetches the exercise, its report and the question types, and works out
 * whether questions remain; onSaveInstanceState and restoreQuestionIds carry those fields across
 * recreation. getQuestionData lazily builds one indexer from the exercise, and the pager, answer
 * card and panel styles all read ids, hidden flags and answers through it. Reaching the last page
 * enables the side panel for the owner of a supported sheet, and its continue button creates a new
 * exercise and opens ReportActivity.
 */
package com.vallenix.android.uni.activity.question;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.Sheet;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.report.AnswerReport;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.fragment.SolutionAnswerCardFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.bar.SolutionBar;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.SolutionSlidingView;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

import unnamed.AccountManager;
import unnamed.AnswerStatusHelper;
import unnamed.ApiError;
import unnamed.CacheManager;
import unnamed.DialogIntentParser;
import unnamed.IntArrayHelper;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.KeypointManager;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuestionIndexer;
import unnamed.ReceiverBuilder;
import unnamed.ReportQuestionIndexer;
import unnamed.ReportUtils;
import unnamed.SolutionSource;
import unnamed.Tracer;
import unnamed.UbbSelectorPair;

public class SolutionActivity extends BaseSolutionActivity implements ReceiverBuilder.Receiver {

    /**
     * Volatile because loadQuestionIds writes it while UI callbacks read it; null until loaded or
     * restored, and several methods test it to mean "data not ready".
     */
    private volatile Exercise exercise;
    private volatile ExerciseReport exerciseReport;
    
    /**
     * Question type per sheet question, indexed by the mapped array index, not by pager position;
     * the answer card reads 0 for every slot when this is empty.
     */
    private int[] questionTypes;
    /**
     * Tri-state: null means not yet computed, which keeps hasQuestionIds false; true means the
     * side panel offers practising again.
     */
    private Boolean hasRemainedQuestions;

    private int exerciseId;
    private int questionIndex;
    /**
     * Read from the "mode" extra; 1 makes getQuestionData build a report-based indexer.
     */
    private int mode;
    private SlidingMenu slidingMenu;
    private SolutionSlidingView slidingView;
    /**
     * Built lazily by the answer card on its first request and then reused; only the marked flag
     * is refreshed on later calls.
     */
    private AnswerItem.QuestionState[] answerItems;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSolutionBar().setDelegate(questionBarListener);
        slidingView = new SolutionSlidingView(this);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(1);
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.6f);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(slidingView);
        // The opened and closed listeners keep the shared UbbSelectorPair selection in step with
        // the panel; closing also clears the CacheManager cache.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            
            @Override
            public void onOpened() {
                UbbSelectorPair.of(SolutionActivity.this).setSelected(true);
            }
        });
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

            @Override
            public void onClosed() {
                UbbSelectorPair.of(SolutionActivity.this).setSelected(false);
                CacheManager.getInstance().clear();
            }
        });
        // Empty hook, called last so that subclasses can read flags once the bar and side panel
        // exist.
        getQuestionFlags();
    }

    protected void getQuestionFlags() {

    }

    
    @Override
    public final void onFragmentAttached(Fragment fragment, Bundle arguments) {
        // Any SolutionAnswerCardFragment attached through this hook gets the same callback as the
        // one created in onAnswerCardClick; other fragments follow the base handling.
        if (fragment instanceof SolutionAnswerCardFragment) {
            ((SolutionAnswerCardFragment) fragment).setCallback(answerCardListener);
        } else {
            super.onFragmentAttached(fragment, arguments);
        }
    }

    @Override
    protected final void setupPager() {
        super.setupPager();
        // Posted so the jump to the start page runs after the pager has laid out its adapter
        // pages.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(questionIndex);
            }
        });
        // Covers opening straight onto the last page, e.g. 10 questions with questionIndex 9, so
        // the side panel is configured without waiting for a page change.
        if (questionIndex == viewPager.getAdapter().getCount() - 1) {
            updateSlidingMenu();
        }
    }

    @Override
    protected final void showSolution(int index) {
        super.showSolution(index);
        // Only the last page can enable the side panel; every other page puts the touch mode back
        // to 2.
        if (index == viewPager.getAdapter().getCount() - 1) {
            updateSlidingMenu();
        } else {
            slidingMenu.setTouchModeAbove(2);
        }
    }

    @Override
    protected final int getStartIndex() {
        return questionIndex;
    }

    @Override
    protected final boolean hasQuestionIds() {
        // Requires all four loaded fields as well as the base check, so a partial load or restore
        // does not count as having ids.
        return super.hasQuestionIds()
                && exercise != null
                && exerciseReport != null
                && questionTypes != null
                && hasRemainedQuestions != null;
    }

    @Override
    protected final int mapArrayIndex(int index) {
        // Converts a pager position into the index used by questionTypes, the report answers and
        // the indexer's own arrays.
        return getQuestionData().questionIds[index];
    }

    @Override
    protected final boolean isSolutionHidden(int index) {
        return getQuestionData().solutionHidden[index];
    }

    @Override
    public final boolean isDataCached() {
        return exercise != null;
    }

    private void updateSlidingMenu() {
        // Enabled only when ReportUtils supports the sheet type and the signed-in user owns the
        // exercise; otherwise touch mode 2 is kept.
        if (ReportUtils.isSupported(exercise.getSheet().getType())
                && AccountManager.getInstance().getUserId() == exercise.getUserId()) {
            slidingMenu.setTouchModeAbove(1);
            SolutionSlidingView.setContinueListener(slidingView, slidingViewListener);
            // With no wrong questions left, the panel shows only a tip with its button hidden;
            // otherwise it shows the sheet name with a practise-again button. Both pass the "from"
            // extra, defaulting to 0.
            if (!hasRemainedQuestions) {
                slidingView.bind(getString(R.string.tip_no_more_wrong_questions),
                        SolutionSlidingView.ButtonState.HIDDEN, getIntent().getIntExtra("from", 0));
            } else {
                slidingView.bind(getSourceTag(), SolutionSlidingView.ButtonState.PRACTICE_AGAIN, getIntent()
                        .getIntExtra("from", 0));
            }
        } else {
            slidingMenu.setTouchModeAbove(2);
        }
    }

    private SolutionSlidingView.ContinueListener slidingViewListener =
            new SolutionSlidingView.ContinueListener() {
                @Override
                public void onContinue() {
                    // Reuses the finished sheet's keypoint and request count to build the new
                    // exercise.
                    Sheet sheet = exercise.getSheet();
                    int keypointId = sheet.getKeypointId();
                    CreateExerciseApi.CreateExerciseForm form;
                    // Type 3 builds a keypoint-limit form and type 4 a wrong-question form. Any
                    // other type is logged, and the method returns without leaving the screen.
                    if (sheet.getType() == 3) {
                        form = CreateExerciseApi.KeypointFormApi.createKeypointLimitForm(keypointId, sheet.getRequestNum());
                    } else if (sheet.getType() == 4) {
                        form = CreateExerciseApi.ExerciseFormApi.createWrongForm(keypointId, sheet.getRequestNum());
                    } else {
                        Logger.log(this, "error sheet type = " + sheet.getType());
                        return;
                    }
                    // Sends the creation request, opens ReportActivity and finishes this screen,
                    // so going back does not return to these solutions.
                    LectureRouter.createExercise(SolutionActivity.this, getCourseId(), form);
                    startActivity(new Intent(SolutionActivity.this, ReportActivity.class));
                    finish();
                }
            };

    /**
     * Depth-first search that checks the node before its children and returns the first match.
     * Returns null when no node in the subtree has the id, including when children is null.
     */
    private QKeypoint findKeypointById(QKeypoint keypoint, int id) {
        if (keypoint.getId() == id) {
            return keypoint;
        } else {
            if (keypoint.getChildren() != null) {
                for (QKeypoint k : keypoint.getChildren()) {
                    QKeypoint f = findKeypointById(k, id);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Registers this activity as receiver of DIALOG_CANCELED in addition to the base actions;
        // handleIntent handles it.
        return super.createReceiverBuilder()
                .addAction("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogIntentParser parser = new DialogIntentParser(intent);
            // Only a cancelled LoadingSolutionDialog closes the screen, since there is nothing to
            // show without the load. Other dialogs' cancels are ignored.
            if (parser.matches(this, LoadingSolutionDialog.class)) {
                loaderConfig.dismiss(LoadingSolutionDialog.class);
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_solution;
    }

    /** The exercise whose solutions are shown (the mock exam's have their own). */
    protected Exercise loadExercise(int exerciseId) throws NetworkException, ApiError {
        return getPreferences().getExercise(getCourseId(), exerciseId);
    }

    /** The exercise's report. */
    protected ExerciseReport loadReport(int exerciseId) throws NetworkException, ApiError {
        return getPreferences().getExerciseReport(getCourseId(), exerciseId);
    }

    @Override
    protected final int[] loadQuestionIds() throws NetworkException, ApiError {
        // Both loads use the same course and exercise id; a null exercise leaves questionTypes and
        // the indexer unset.
        exercise = loadExercise(exerciseId);
        exerciseReport = loadReport(exerciseId);
        if (exercise != null && exercise.getSheet() != null) {
            questionTypes = getPreferences().getQuestionTypes(getCourseId(),
                    exercise.getSheet().getQuestionIds(), false);
        }
        boolean hasWrongQuestions = false;
        // Only type-4 sheets can run out of questions. For them the ERROR keypoint trees are
        // searched for the sheet's keypoint. Example: keypoint 12 found with count 0 gives false,
        // so the side panel shows the no-more-wrong-questions tip. Every other sheet type gives
        // true.
        if (exercise != null && exercise.getSheet() != null && exercise.getSheet().getType() == 4) {
            List<QKeypoint> keypoints = KeypointManager.getInstance().getKeypoints(getCourseId(),
                    SolutionSource.Type.ERROR);
            if (keypoints != null) {
                int keypointId = exercise.getSheet().getKeypointId();
                QKeypoint keypoint = null;
                // Stops at the first root whose subtree holds the id; if none does, keypoint stays
                // null and the result is false.
                for (QKeypoint k : keypoints) {
                    keypoint = findKeypointById(k, keypointId);
                    if (keypoint != null) {
                        break;
                    }
                }
                if (keypoint != null && keypoint.getCount() > 0) {
                    hasWrongQuestions = true;
                }
            }
        } else {
            hasWrongQuestions = true;
        }
        hasRemainedQuestions = hasWrongQuestions;
        QuestionIndexer data = getQuestionData();
        // Returns null when the exercise failed to load, because getQuestionData builds nothing
        // without it.
        return data == null ? null : data.getQuestionIds();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Each field is saved only when set, so that restoreQuestionIds can tell what was saved
        // through containsKey. The keys must match the ones it reads.
        if (exercise != null) {
            savedInstanceState.putString("exercise", exercise.writeJson());
        }
        if (exerciseReport != null) {
            savedInstanceState.putString("exerciseReport", exerciseReport.writeJson());
        }
        if (hasRemainedQuestions != null) {
            savedInstanceState.putBoolean("has_remained_questions", hasRemainedQuestions);
        }
        if (questionTypes != null) {
            savedInstanceState.putString("exerciseQuestionType", JsonParser.toJson(questionTypes));
        }
    }

    @Override
    protected final int[] restoreQuestionIds(Bundle savedInstanceState) {
        // Intent extras are read on every call and default to 0, so a missing extra starts at the
        // first question in mode 0.
        exerciseId = getIntent().getIntExtra("exerciseId", 0);
        questionIndex = getIntent().getIntExtra("questionIndex", 0);
        mode = getIntent().getIntExtra("mode", 0);
        if (savedInstanceState != null) {
            try {
                if (savedInstanceState.containsKey("exercise")) {
                    exercise = JsonParser.parse(savedInstanceState.getString("exercise"),
                            Exercise.class);
                }
                if (savedInstanceState.containsKey("exerciseReport")) {
                    exerciseReport = JsonParser.parse(
                            savedInstanceState.getString("exerciseReport"), ExerciseReport.class);
                }
                if (savedInstanceState.containsKey("has_remained_questions")) {
                    // The false default is never used, since the key was just checked.
                    hasRemainedQuestions = savedInstanceState.getBoolean("has_remained_questions",
                            false);
                }
                if (savedInstanceState.containsKey("exerciseQuestionType")) {
                    questionTypes = JsonParser.parseArray(
                            savedInstanceState.getString("exerciseQuestionType"), int[].class);
                }
            } catch (JsonException e) {
                // Unreadable saved JSON ends the activity instead of showing partial data; fields
                // parsed before the failure stay set.
                Logger.log(this, e);
                finish();
            }
        }
        // Returns null in every case; this method only restores fields.
        return null;
    }

    @Override
    protected final QuestionPanel.PanelStyle getPanelState(int position) {
        QuestionWithSolution question = null;
        try {
            // A failed lookup or cast is only logged; the null that follows is handled below.
            question = (QuestionWithSolution) solutionSet.getItem(position);
        } catch (Exception e) {
            Logger.log(this, e);
        }
        QuestionPanel.PanelStyle state;
        // Without a question the activity finishes, and the plain SOLUTION style is returned so
        // the caller still gets a value. A question that is neither correct nor wrong also gets
        // SOLUTION.
        if (question == null) {
            finish();
            state = QuestionPanel.PanelStyle.SOLUTION;
        } else if (question.isCorrect()) {
            state = QuestionPanel.PanelStyle.SOLUTION_RIGHT;
        } else if (question.isWrong()) {
            state = QuestionPanel.PanelStyle.SOLUTION_WRONG;
        } else {
            state = QuestionPanel.PanelStyle.SOLUTION;
        }
        return state;
    }

    @Override
    protected final void refreshSolutions() {
        // Re-syncs the bar's checked state with the current page's isSolutionAllowed value.
        getSolutionBar().setChecked(isSolutionAllowed(viewPager.getCurrentItem()));
    }

    @Override
    public final String getSourceTag() {
        if (exercise == null) {
            Logger.log(this, new Exception("exercise is null"));
            // Logs and returns an empty tag instead of failing when the exercise is not loaded.
            return "";
        }
        return exercise.getSheet().getName();
    }

    @Override
    public final int getSourceType() {
        // Returns the sheet's question count, read through the indexer's exercise.
        return getQuestionData().exercise.getSheet().getQuestionCount();
    }

    @Override
    protected final boolean isDefaultMarked() {
        return false;
    }

    @Override
    protected final boolean isAnswerOnly() {
        return true;
    }

    @Override
    protected final boolean isAnswerEditable() {
        return exercise != null;
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        // Null until the exercise is loaded.
        return exercise == null ? null : getQuestionData().getUserAnswer(index);
    }

    /**
     * Built once and then cached for the life of the activity; changing exercise or mode later
     * does not rebuild it.
     */
    private volatile QuestionIndexer questionData;

    private QuestionIndexer getQuestionData() {
        if (questionData == null) {
            if (exercise == null) {
                return null;
            }
            // Mode 1 builds the indexer from both the exercise and its report, otherwise from the
            // exercise alone. load() runs before the instance is returned.
            if (mode == 1) {
                questionData = new ReportQuestionIndexer(exercise, exerciseReport);
            } else {
                questionData = new QuestionIndexer(exercise);
            }
            questionData.load();
        }
        return questionData;
    }

    private QuestionBar.Listener questionBarListener = new QuestionBar.Listener() {

        @Override
        public void onPrevClick() {

        }

        @Override
        public void onPageChange(int index) {

        }

        @Override
        public void onNextClick() {

        }

        @Override
        public void onMoreClick(int index) {
            // Converts the current position to a question id for the more-dialog and marks the
            // selector as selected while the dialog is open.
            int qid = toQuestionId(getCurrentPosition());
            UbbSelectorPair.of(SolutionActivity.this).setSelected(true);
            Bundle args = buildMoreDialogArgs(index, qid);
            loaderConfig.showDialog(QuestionMoreDialogFragment.class, args);
        }

        @Override
        public void onFavoriteChanged(boolean isFavorite) {
            // Updates the bar first and then persists the favourite state through setFavorite.
            getSolutionBar().setChecked(isFavorite);
            setFavorite(isFavorite);
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onAnswerCardClick() {
            // Adds the card only when none with this tag exists, so repeated taps do not stack
            // panels. The selector reset and cache clear run either way.
            if (getSupportFragmentManager().findFragmentByTag(
                    SolutionAnswerCardFragment.class.getSimpleName()) == null) {
                SolutionAnswerCardFragment panel = new SolutionAnswerCardFragment();
                panel.setCallback(answerCardListener);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.container_single_fragment, panel, SolutionAnswerCardFragment.class.getSimpleName());
                transaction.commit();
            }
            UbbSelectorPair.of(SolutionActivity.this).reset();
            CacheManager.getInstance().clear();
        }

        @Override
        public void onSubmitClick() {

        }
    };
    
    public final SolutionBar getSolutionBar() {
        return (SolutionBar) findViewById(R.id.solution_bar);
    }

    /**
     * Overridable so subclasses can add to the more-dialog's arguments.
     */
    protected Bundle buildMoreDialogArgs(int index, int qid) {
        return QuestionMoreDialogFragment.createArguments(getCourseId(), qid, index);
    }

    private SolutionAnswerCardFragment.SolutionAnswerCardProvider answerCardListener =
            new SolutionAnswerCardFragment.SolutionAnswerCardProvider() {

        @Override
        public void selectQuestion(int index) {
            // Calls onBackPressed before switching to the chosen page.
            onBackPressed();
            String message = " press index " + index;
            Tracer.trace();
            viewPager.setCurrentItem(index);
        }

        @Override
        public Exercise getExercise() {
            return exercise;
        }

        @Override
        public AnswerItem.AnswerState getAnswerItem(int index) {
            if (answerItems == null) {
                // Sized from the indexer's question ids, so it needs a loaded exercise. Each entry
                // keeps its mapped array index.
                answerItems = new AnswerItem.QuestionState[getQuestionData().getQuestionIds().length];
                for (int i = 0; i < answerItems.length; i++) {
                    int arrayIndex = mapArrayIndex(i);
                    answerItems[i] = new AnswerItem.QuestionState(arrayIndex);
                    // Example: position 0 maps to index 3, questionTypes[3] passes
                    // Logger.isObjectiveType, and report answer 3 is correct, so the type is 1. A
                    // null or unanswered report entry gives 10, and a type Logger.isObjectiveType
                    // does not accept gives 11.
                    int answerStatus = IntArrayHelper.isEmpty(questionTypes) ? 0 : questionTypes[mapArrayIndex(i)];
                    // 1 correct, -1 wrong, 10 no answer, 11 type not checked
                    if (Logger.isObjectiveType(answerStatus)) {
                        AnswerReport answerReport = exerciseReport.getAnswers()[arrayIndex];
                        if (answerReport == null || AnswerStatusHelper.isUnanswered(answerReport.getStatus())) {
                            answerStatus = 10;
                        } else {
                            answerStatus = answerReport.isCorrect() ? 1 : -1;
                        }
                    } else {
                        answerStatus = 11;
                    }
                    answerItems[i].type = answerStatus;
                }
            }
            // Recomputed on every call, so the card reflects solutions allowed after the array was
            // built.
            answerItems[index].marked = isSolutionAllowed(index);
            return answerItems[index];
        }

        @Override
        public Chapter[] getChapters() {
            return getQuestionData().chapters;
        }

        @Override
        public void attach() {
            Logger.setupContainer((ViewGroup) findViewById(R.id.container_single_fragment), 1);
        }

        @Override
        public boolean isAnswerable() {
            return true;
        }

        @Override
        public boolean isSubmitted() {
            // Closing the card here removes the tagged fragment with an exit animation and always
            // returns true.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.view_out_top_down, 0, 0);
            transaction.remove(getSupportFragmentManager().findFragmentByTag(SolutionAnswerCardFragment.class
                    .getSimpleName()));
            transaction.commit();
            return true;
        }

    };
    
    /**
     * Its class identifies the loading dialog in handleIntent and loaderConfig.dismiss.
     */
    public static class LoadingSolutionDialog extends ProgressDialogFragment {
    }

}
