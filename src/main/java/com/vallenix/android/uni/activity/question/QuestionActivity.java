package com.vallenix.android.uni.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.fragment.BaseAnswerCardFragment;
import com.vallenix.android.uni.fragment.QuestionAnswerCardFragment;
import com.vallenix.android.uni.fragment.UniQuestionFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;
import com.vallenix.android.uni.ui.question.AnswerItem;
import com.vallenix.android.uni.ui.question.QuestionCountDownView;
import com.vallenix.android.uni.ui.question.QuestionPagerAdapter;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import unnamed.ApiError;
import unnamed.ExerciseManager;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.Prefs;
import unnamed.QuestionIndexer;
import unnamed.QuestionPagerData;
import unnamed.RequestListener;
import unnamed.BaseApi;
import unnamed.CollectEvent;
import unnamed.ReceiverBuilder;

/**
 * 答题页面. Opens an exercise (made from the "createForm" extra, or the one of the "exerciseId"
 * extra), shows one question a page with the answer card last, keeps the answers and the time
 * spent, and submits the exercise, after which its report opens. Subclasses (mock exams, homework)
 * change where the exercise comes from, how it is saved and submitted, and what opens after.
 */
public class QuestionActivity extends BaseCourseActivity {
    private static final String STATE_EXERCISE_ID = "exerciseId";
    private static final String STATE_ELAPSED = "elapsedSeconds";

    @ViewId(R.id.pager)
    protected FbViewPager viewPager;
    @ViewId(R.id.question_bar)
    protected QuestionBar questionBar;
    @ViewId(R.id.count_down)
    protected QuestionCountDownView countDownView;

    protected int exerciseId;
    protected Exercise exercise;
    /** Whether the time spent is counted and shown; a subclass may hold it off until it starts. */
    protected boolean timerEnabled = true;

    private String createForm;
    private QuestionIndexer indexer;
    private QuestionPagerData pagerData;
    private QuestionPagerAdapter pagerAdapter;
    private boolean answerEnabled = true;
    private boolean submitting;
    private int currentIndex;
    private int elapsedSeconds;
    private final SparseArray<int[]> materialOffsets = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            questionBar.setTime(elapsedSeconds);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that closed itself before this (its subclass found no data) loads nothing.
        if (isFinishing()) {
            return;
        }
        exerciseId = getIntent().getIntExtra("exerciseId", 0);
        createForm = getIntent().getStringExtra("createForm");
        restoreState(savedInstanceState);
        questionBar.setDelegate(barDelegate);
        questionBar.setTime(elapsedSeconds);
        loadInBackground();
    }

    /** Takes back the exercise id and the time spent; the exercise itself comes from the manager. */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            exerciseId = savedInstanceState.getInt(STATE_EXERCISE_ID, exerciseId);
            elapsedSeconds = savedInstanceState.getInt(STATE_ELAPSED, 0);
        }
        if (exerciseId > 0) {
            exercise = getExerciseManager().getCachedExercise(getCourseId(), exerciseId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_EXERCISE_ID, exerciseId);
        outState.putInt(STATE_ELAPSED, elapsedSeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (indexer != null) {
            setTimerEnabled(timerEnabled);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        saveAnswers(null);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    protected ExerciseManager getExerciseManager() {
        return ExerciseManager.getInstance();
    }

    /**
     * Sets {@link #exercise} unless it is there already: the one of the id is fetched, or a new one
     * is made from the form. Runs off the main thread.
     */
    protected void loadExercise() throws ApiError, NetworkException {
        if (exercise != null) {
            return;
        }
        if (exerciseId > 0) {
            exercise = fetchExercise();
        } else {
            exercise = getExerciseManager().createExercise(getCourseId(),
                    CreateExerciseApi.CreateExerciseForm.fromJson(createForm));
        }
    }

    /** The exercise of {@link #exerciseId} as the server has it. */
    protected Exercise fetchExercise() throws NetworkException, ApiError {
        return getExerciseManager().syncExercise(getCourseId(), exerciseId);
    }

    private void loadInBackground() {
        dialogHelper.show(LoadingDataDialog.class, null);
        loaderConfig.execute(() -> {
            boolean loaded;
            try {
                loadExercise();
                loaded = exercise != null;
            } catch (ApiError | NetworkException e) {
                Logger.logException(this, e);
                loaded = false;
            }
            final boolean success = loaded;
            handler.post(() -> {
                if (isActivityDestroyed()) {
                    return;
                }
                dialogHelper.dismiss(LoadingDataDialog.class);
                if (success) {
                    onExerciseLoaded();
                } else {
                    Toast.makeText(this, R.string.question_loading_failed, Toast.LENGTH_SHORT).show();
                    superFinish();
                }
            });
        });
    }

    private void onExerciseLoaded() {
        exerciseId = exercise.getId();
        getExerciseManager().saveExercise(getCourseId(), exercise);
        if (exercise.isSubmitted()) {
            // Nothing left to answer: the answers are collected and the screen closes.
            BaseApi collect = createCollectTask();
            if (collect != null) {
                collect.call(this);
            } else {
                onSubmitSuccess();
            }
            return;
        }
        indexer = new QuestionIndexer(exercise);
        indexer.build();
        pagerData = createQuestionPagerData(indexer.getQuestionIds());
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), exerciseId, pagerSource);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                int index = pagerAdapter.getQuestionIndex(page);
                if (index >= 0) {
                    currentIndex = index;
                    pagerData.load(index);
                }
                updateQuestionBar();
            }
        });
        onPagerReady();
    }

    /** The pages' questions, loaded by id. */
    protected QuestionPagerData createQuestionPagerData(int[] ids) {
        return new QuestionPagerData(getCourseId(), ids);
    }

    /** Called once the pages are set: the first questions load and the timer starts. */
    protected void onPagerReady() {
        pagerData.load(0);
        updateQuestionBar();
        setTimerEnabled(timerEnabled);
    }

    /** Whether the bar's answer-card button opens the answer card. */
    protected boolean shouldShowAnswerCard() {
        return true;
    }

    /** Whether answers to questions of this type are kept: those the option panels answer. */
    protected boolean isValidQuestionType(int type) {
        return Logger.isChoiceType(type);
    }

    protected void setAnswerEnabled(boolean enabled) {
        this.answerEnabled = enabled;
    }

    protected void setTimerEnabled(boolean enabled) {
        this.timerEnabled = enabled;
        handler.removeCallbacks(tick);
        if (enabled && !isActivityDestroyed()) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Shows the current page number, its favourite state and time, with the actions enabled while answering is. */
    protected void updateQuestionBar() {
        if (indexer != null) {
            questionBar.setPage(currentIndex, indexer.questionIndexes.length);
            questionBar.setChecked(getPreferences().isCollected(getCourseId(), indexer.getQuestionIds()[currentIndex]));
        }
        questionBar.setTime(elapsedSeconds);
        questionBar.setActionsEnabled(answerEnabled);
    }

    /** Submits the exercise as the user asked. */
    protected void submitExercise() {
        submit(false);
    }

    /**
     * Submits the exercise, showing progress; with auto set, because the time is up. The
     * subclass's submit task does it where there is one, the exercise manager otherwise.
     */
    protected void submit(final boolean auto) {
        if (submitting || exercise == null) {
            return;
        }
        submitting = true;
        setTimerEnabled(false);
        dialogHelper.show(getProgressDialogClass(auto), null);
        // The paper is handed in once the answers have been sent.
        saveAnswers(this::handIn);
    }

    private void handIn() {
        BaseApi task = createSubmitTask();
        if (task != null) {
            task.call(this);
            return;
        }
        loaderConfig.execute(() -> {
            Exercise submitted = null;
            try {
                submitted = getExerciseManager().submitExercise(getCourseId(), exercise);
            } catch (ApiError | NetworkException e) {
                Logger.logException(this, e);
            }
            final Exercise result = submitted;
            handler.post(() -> {
                if (isActivityDestroyed()) {
                    return;
                }
                if (result != null) {
                    exercise = result;
                    Prefs.getInstance().increase(Prefs.buildUserKey("exercise.submit.num"));
                    onSubmitSuccess();
                } else {
                    onSubmitFailed();
                }
            });
        });
    }

    /**
     * The exercise is submitted: its report opens in place of this screen, and the pages that
     * list it (a study-centre course's homework) are told ("question.submit.succ").
     */
    protected void onSubmitSuccess() {
        submitting = false;
        loaderConfig.sendBroadcast(new Intent("question.submit.succ"));
        dialogHelper.dismiss(getProgressDialogClass(false));
        startQuestionActivity(this, getCourseId(), exerciseId, true);
        superFinish();
    }

    protected void onSubmitFailed() {
        submitting = false;
        dialogHelper.dismiss(getProgressDialogClass(false));
        dialogHelper.dismiss(getProgressDialogClass(true));
        Toast.makeText(this, R.string.question_submit_failed, Toast.LENGTH_SHORT).show();
        setTimerEnabled(true);
    }

    /** Opens what follows a submitted exercise: its report. */
    protected void startQuestionActivity(Activity activity, int courseId, int exerciseId, boolean animate) {
        LectureRouter.toExerciseReport(activity, courseId, exerciseId, animate);
    }

    /** The progress shown while submitting. */
    protected Class<? extends FbProgressDialogFragment> getProgressDialogClass(boolean isAutoSubmit) {
        return SubmittingDialog.class;
    }

    /** The task that submits the exercise; none here, the exercise manager submits it. */
    protected BaseApi createSubmitTask() {
        return null;
    }

    /** The task that sends the answers so far; none here, they are kept by the exercise manager. */
    protected BaseApi createSaveTask(UserAnswer[] evaluatedAnswers, RequestListener listener) {
        return null;
    }

    /** The task that collects a submitted exercise's answers and closes; none here. */
    protected BaseApi createCollectTask() {
        return null;
    }

    /** Whether back leaves at once; otherwise the user is asked first. */
    protected boolean isExitConfirmed() {
        return exercise == null || exercise.isSubmitted();
    }

    /** The user chose to leave: the answers stay with the exercise for later. */
    protected void onExitConfirmed() {
        superFinish();
    }

    /** The more menu's 收藏本题 (a CollectEvent, to the page that shows the menu). */
    @Override
    public ReceiverBuilder createReceiverBuilder() {
        return super.createReceiverBuilder().addAction(CollectEvent.NAME, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (CollectEvent.NAME.equals(intent.getAction())
                && getSupportFragmentManager().findFragmentByTag(QuestionMoreDialogFragment.class.getName()) != null) {
            collectCurrentQuestion(intent.getIntExtra("second", 0) == 1);
        }
        super.handleIntent(intent);
    }

    /** Collects the current question, or drops it, and tells the pages. */
    private void collectCurrentQuestion(boolean collect) {
        if (indexer == null) {
            return;
        }
        if (collect) {
            getPreferences().collect(this, getCourseId(), indexer.getQuestionIds()[currentIndex]);
        } else {
            getPreferences().uncollect(this, getCourseId(), indexer.getQuestionIds()[currentIndex]);
        }
        loaderConfig.sendBroadcast(new Intent("update.collect"));
        updateQuestionBar();
    }

    /** The more menu's arguments for this question. */
    protected Bundle createMoreDialogArgs(int courseId, int questionId, int xPosition, boolean actionEnable,
                                          int from) {
        return QuestionMoreDialogFragment.createArguments(courseId, questionId, xPosition, actionEnable, from);
    }

    @Override
    public void onBackPressed() {
        // An open scratch paper takes back first (its own listener closes it).
        if (isExitConfirmed() || getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) != null) {
            super.onBackPressed();
            return;
        }
        dialogManager.showDialog(new AlertDialog.Builder(this)
                .setMessage(R.string.question_exit_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onExitConfirmed())
                .setNegativeButton(android.R.string.cancel, null)
                .create());
    }

    /** Closes the screen without asking. */
    public void superFinish() {
        super.finish();
    }

    /**
     * Keeps the answers so far with the exercise, and hands them to the save task if any; then, once
     * that has ended, runs the given step (which may be null).
     */
    private void saveAnswers(final Runnable then) {
        if (exercise == null) {
            return;
        }
        getExerciseManager().saveExercise(getCourseId(), exercise);
        BaseApi task = createSaveTask(
                exercise.getUserAnswers().values().toArray(new UserAnswer[0]), new RequestListener() {
                    @Override
                    public void onFinish() {
                        if (then != null) {
                            then.run();
                        }
                    }
                });
        if (task != null) {
            task.call(this);
        } else if (then != null) {
            then.run();
        }
    }

    private boolean isAnswered(int arrayIndex) {
        UserAnswer answer = indexer.getUserAnswer(arrayIndex);
        return answer != null && answer.getAnswer() != null && answer.getAnswer().isDone();
    }

    private final UniQuestionFragment.ExerciseController controller = new UniQuestionFragment.ExerciseController() {
        @Override
        public QuestionIndexer getExerciseInfo() {
            return indexer;
        }

        @Override
        public Question getQuestionAt(int arrayIndex) {
            return pagerData.getQuestion(arrayIndex);
        }

        @Override
        public void saveAnswer(int arrayIndex, Answer answer) {
            Question question = pagerData.getQuestion(arrayIndex);
            if (!answerEnabled || question == null || !isValidQuestionType(question.getType())) {
                return;
            }
            int sheetIndex = indexer.questionIndexes[arrayIndex];
            UserAnswer userAnswer = new UserAnswer(answer.getType(), question.getId(), sheetIndex);
            userAnswer.setAnswer(answer);
            userAnswer.setTime(elapsedSeconds);
            exercise.getUserAnswers().put(sheetIndex, userAnswer);
            getExerciseManager().saveExercise(getCourseId(), exercise);
            // The answer card, once built, shows the answer.
            loaderConfig.sendBroadcast(new Intent("update.answer"));
        }

        @Override
        public void saveProgress(int materialId, int scrollX, int scrollY) {
            materialOffsets.put(materialId, new int[]{scrollX, scrollY});
        }

        @Override
        public boolean isMaterialShown() {
            return true;
        }

        @Override
        public void setCurrentIndex(int arrayIndex) {
            pagerData.load(arrayIndex);
        }

        @Override
        public int getQuestionCount() {
            return indexer.questionIndexes.length;
        }

        @Override
        public boolean isSubmitted() {
            return exercise.isSubmitted();
        }

        @Override
        public boolean isAnswered(int arrayIndex) {
            return QuestionActivity.this.isAnswered(arrayIndex);
        }

        @Override
        public int[] getOptionBounds(int materialId) {
            return materialOffsets.get(materialId, new int[]{0, 0});
        }
    };

    private final QuestionAnswerCardFragment.QuestionAnswerCardProvider answerCard =
            new QuestionAnswerCardFragment.QuestionAnswerCardProvider() {
        @Override
        public Chapter[] getChapters() {
            return indexer.chapters;
        }

        @Override
        public void onCommit() {
            submitExercise();
        }

        @Override
        public boolean isSubmitEnabled() {
            return answerEnabled && !submitting;
        }

        @Override
        public Exercise getExercise() {
            return exercise;
        }

        @Override
        public void selectQuestion(int position) {
            viewPager.setCurrentItem(pagerAdapter.getPagePosition(position));
        }

        @Override
        public boolean isSubmitted() {
            return exercise.isSubmitted();
        }

        @Override
        public boolean isAnswerable() {
            return answerEnabled;
        }

        @Override
        public AnswerItem.AnswerState getAnswerItem(int index) {
            AnswerItem.ProgressState state = new AnswerItem.ProgressState(index);
            state.status = isAnswered(index) ? 1 : 0;
            return state;
        }

        @Override
        public void attach() {
        }
    };

    private final QuestionPagerAdapter.PagerDataSource pagerSource = new QuestionPagerAdapter.PagerDataSource() {
        @Override
        public UniQuestionFragment.ExerciseController getQuestionArgs() {
            return controller;
        }

        @Override
        public BaseAnswerCardFragment.AnswerCardCallback getAnswerCardArgs() {
            return answerCard;
        }

        @Override
        public QuestionIndexer getSheetInfo() {
            return indexer;
        }
    };

    private final QuestionBar.Delegate barDelegate = new QuestionBar.Delegate() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onAnswerCardClick() {
            if (pagerAdapter != null && shouldShowAnswerCard()) {
                viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
            }
        }

        @Override
        public void onSubmitClick() {
            submitExercise();
        }

        @Override
        public void onFavoriteChanged(boolean favorite) {
            collectCurrentQuestion(favorite);
        }

        @Override
        public void onMoreClick(int questionIndex) {
            if (indexer == null || questionIndex >= indexer.questionIndexes.length) {
                return;
            }
            int questionId = indexer.getQuestionIds()[questionIndex];
            dialogHelper.show(QuestionMoreDialogFragment.class, createMoreDialogArgs(getCourseId(), questionId,
                    questionIndex, answerEnabled, getIntent().getIntExtra("from", -1)));
        }

        @Override
        public void onDraftClicked() {
            if (indexer != null && getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null) {
                ScratchFragment scratch = new ScratchFragment();
                ScratchFragment.setHost(scratch, scratchHost);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_single_fragment, scratch, ScratchFragment.class.getSimpleName()).commit();
            }
        }
    };

    /** The scratch paper over the pages; its draft is kept by question, as the wrong questions' is. */
    private final ScratchFragment.ScratchHost scratchHost = new ScratchFragment.ScratchHost() {
        @Override
        public int getCanvasWidth() {
            return -1;
        }

        @Override
        public int getCanvasHeight() {
            return indexer.getQuestionIds()[currentIndex];
        }

        @Override
        public void onAttached() {
            Logger.setupContainer(findViewById(R.id.container_single_fragment), 1);
        }

        @Override
        public boolean shouldFinish() {
            Fragment scratch = getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName());
            if (scratch == null) {
                return false;
            }
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.view_out_top_down, 0, 0)
                    .remove(scratch).commit();
            return true;
        }
    };

    /** Shown while the exercise is submitted. */
    public static class SubmittingDialog extends FbProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.question_bar_submit);
        }
    }
}
