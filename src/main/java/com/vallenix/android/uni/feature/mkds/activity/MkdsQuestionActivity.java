/*
 * Runs the answering screen for one timed mock exam on top of the shared question screen,
 * overriding its hooks for loading, saving, submitting and leaving. The MkdsInfo taken from the
 * launching intent supplies the exam id, course prefix and start and end times that these hooks
 * read, so it has to be set before the base class starts. Once the pager is ready, a ServerClock
 * tick listener locks answering until the start time behind a countdown, warns once near the end
 * and hands the paper in when time runs out. Flags on the activity record which of these steps
 * have already happened. A successful hand-in opens the exam's report instead of another question
 * page.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.easemob.helpdeskdemo.R;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.ExerciseManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MkdsCollectTask;
import unnamed.MkdsExerciseIdStore;
import unnamed.MkdsExerciseManager;
import unnamed.MkdsNavigator;
import unnamed.MkdsQuestionPagerData;
import unnamed.MkdsSaveTask;
import unnamed.MkdsSubmitTask;
import unnamed.NetworkException;
import unnamed.QuestionPagerData;
import unnamed.RequestListener;
import unnamed.BaseApi;
import unnamed.ServerClock;

public class MkdsQuestionActivity extends QuestionActivity {
    private static final String TAG6 = MkdsQuestionActivity.class.getSimpleName();

    // 模考大赛信息
    MkdsInfo mkdsInfo;

    // 是否显示过15分钟剩余提示
    boolean remindTipShown = false;

    // 是否正在倒数
    boolean countingDown = false;

    // 是否已经开始
    boolean examStarted = false;

    // 是否允许答题
    boolean canAnswer = true;

    /**
     * Created and registered once in onPagerReady; the null check there keeps a repeated ready
     * callback from adding a second listener. It is removed when the exam ends or the page is
     * destroyed.
     */
    ServerClock.TickListener timerListener2;

    @Override
    protected final QuestionPagerData createQuestionPagerData(int[] ids) {
        // Pager data is keyed by the exam id as well as the course and question ids, so mkdsInfo
        // must already be set, which getIntentExtras ensures.
        return new MkdsQuestionPagerData(mkdsInfo.getId(), getCourseId(), ids);
    }

    /**
     * The overrides below read mkdsInfo without null checks, so it has to be set before the base
     * class starts. Without "mkds.data" the page finishes first, and the base class then starts
     * nothing.
     */
    private void getIntentExtras(Bundle savedInstanceState) {


        // 取模考信息
        mkdsInfo = getIntent().getParcelableExtra("mkds.data");
        // super.onCreate still has to run on the failure path because Android throws if an
        // activity's onCreate skips it; success only stops the exam-specific setup that follows.
        boolean success = true;
        if (mkdsInfo == null) {
            Toast.makeText(this, R.string.illegal_call, Toast.LENGTH_SHORT).show();
            finish();
            success = false;
        }

        super.onCreate(savedInstanceState);
        if (!success) return;
        // The base class's answering timer starts off; the tick listener switches it on once
        // server time reaches the start time.
        MkdsQuestionActivity.this.timerEnabled = false;

        Analytics.getInstance().logEvent("参加模考", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup, including the base class's onCreate, runs inside getIntentExtras so that
        // mkdsInfo is read first.
        getIntentExtras(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener keeps a reference to this activity; removing it stops ticks from reaching a
        // destroyed page.
        if (timerListener2 != null) {
            ServerClock.getInstance().removeListener(timerListener2);
        }
    }

    @Override
    protected final boolean shouldShowAnswerCard() {
        return false;
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // When the base restore found no exercise id, an unsubmitted paper for this exam is
        // resumed: its id comes from the id store and the exercise from the manager's cache.
        if (exerciseId <= 0) {
            final int mkdsId = mkdsInfo.getId();
            if (MkdsExerciseIdStore.getInstance().getExerciseId(mkdsId) > 0) {
                // 具有未提交的练习
                exerciseId = MkdsExerciseIdStore.getInstance().getExerciseId(mkdsId);
                exercise = MkdsExerciseManager.getInstance().getCachedExercise(getCourseId(), exerciseId);
            }
        }
    }

    @Override
    protected final ExerciseManager getExerciseManager() {
        return MkdsExerciseManager.getInstance();
    }

    @Override
    protected final void loadExercise() throws ApiError, NetworkException {
        // Before the start time an exercise that was already restored is kept, so a resumed paper
        // is not replaced. At or after the start time a new one is requested every time, with the
        // last argument true.
        if (ServerClock.getInstance().getCurrentTime() < mkdsInfo.getStartTime()) {
            // 未开始
            if (exercise == null) {
                exercise = MkdsExerciseManager.getInstance().createExercise(getCourseId(), mkdsInfo.getId(), false);
            }
        } else {
            // 一定会开始了
            exercise = MkdsExerciseManager.getInstance().createExercise(getCourseId(), mkdsInfo.getId(), true);
        }
    }

    @Override
    protected final void onPagerReady() {
        super.onPagerReady();

        if (timerListener2 == null) {
            timerListener2 = new ExamTimerListener(this);
            ServerClock.getInstance().addListener(this.timerListener2);
        }

        int mkdsId = mkdsInfo.getId();

        // Sent as a local broadcast through the application context, with the exam id under
        // "mkdsId".
        Intent pageEnter = new Intent("mkds.question.enter");
        pageEnter.putExtra("mkdsId", mkdsId);
        LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(pageEnter);
    }

    @Override
    protected final boolean isValidQuestionType(int type) {
        // While canAnswer is false during the countdown, every question type counts as invalid,
        // whatever the base class's own check says.
        return canAnswer && super.isValidQuestionType(type);
    }

    @Override
    protected final void onSubmitSuccess() {
        final String TAG = TAG6;
        AppInitializer.getInstance();

        super.onSubmitSuccess();
        // The auto-submit dialog is dismissed here because success arrives through several paths:
        // the submit task, the collect task and the timer's late-finish branch.
        dialogHelper.dismiss(AutoSubmitDialog.class);

        Logger.d(mkdsInfo.getId());
    }

    /** A handed-in paper opens the report of this mock exam. */
    @Override
    protected final void startQuestionActivity(Activity activity, int courseId, int exerciseId, boolean animate) {
        MkdsNavigator.toReport(activity, courseId, mkdsInfo.getId());
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getProgressDialogClass(boolean isAutoSubmit) {
        // The auto flag picks between the two progress dialogs below; only the automatic case logs
        // the popup event.
        if (isAutoSubmit) {
            Analytics.getInstance().logAction("mkds_examroom_popup", "show", "");
            return AutoSubmitDialog.class;
        } else {
            return SubmitDialog.class;
        }
    }

    @Override
    protected final BaseApi createSubmitTask() {
        final String TAG = TAG6;
        AppInitializer.getInstance();
        // The request is scoped by course prefix and exam id, and its callbacks lead straight into
        // the success and failure handlers; success runs this class's override.
        return new MkdsSubmitTask(mkdsInfo.getCoursePrefix(), mkdsInfo.getId(), new ApiCallback() {
            @Override
            public final void onSuccess(Object data) {
                onSubmitSuccess();
            }

            @Override
            public final void onFailed(ApiError err) {
                onSubmitFailed();
            }
        });
    }

    @Override
    protected final BaseApi createSaveTask(UserAnswer[] evaluatedAnswers, RequestListener listener) {
        // The exercise version goes up before every save request is built, so exercise must be
        // non-null at this point.
        exercise.increaseVersion();
        return new MkdsSaveTask(mkdsInfo.getCoursePrefix(), mkdsInfo.getId(),
                evaluatedAnswers, listener);
    }

    @Override
    protected final BaseApi createCollectTask() {
        final MkdsQuestionActivity activity = MkdsQuestionActivity.this;
        // Collects the user's answers for the exam. On success the submit-success path runs, then
        // the cached exercise's answers are replaced with the fetched list and saved; onFinish
        // closes the page through superFinish.
        return new MkdsCollectTask(mkdsInfo.getId(), true,
                new ApiCallback() {
                    @Override
                    public final void onSuccess(Object data) {
                        List<UserAnswer> answers = (List<UserAnswer>) data;
                        activity.onSubmitSuccess();
                        // When the exercise or its answer list is missing, only an analytics event
                        // is logged and nothing is saved.
                        if (exercise == null) {
                            Analytics.getInstance().trackEvent("fb_dev_mkds_submit_exercise_empty");
                        } else if (exercise.getUserAnswers() == null) {
                            Analytics.getInstance().trackEvent("fb_dev_mkds_submit_useranwers_empty");
                        } else {
                            exercise.getUserAnswers().clear();
                            exercise.putUserAnswers(answers);
                            MkdsExerciseManager.getInstance().saveExercise(getCourseId(), exercise);
                        }
                    }

                    @Override
                    public final void onFinish() {
                        super.onFinish();
                        activity.superFinish();
                    }
                });
    }

    @Override
    protected final boolean isExitConfirmed() {
        return false;
    }

    @Override
    protected final void onExitConfirmed() {
        // 交卷
        submitExercise();
    }

    @Override
    protected final Exercise fetchExercise() throws NetworkException, ApiError {
        // Synced by the exam id; the manager returns the user's exercise for this exam.
        return MkdsExerciseManager.getInstance().syncExercise(getCourseId(), mkdsInfo.getId());
    }

    @Override
    protected final Bundle createMoreDialogArgs(int courseId, int quizId,
                                                int questionId, boolean questionFavored, int questionFavor) {
        return QuestionMoreDialogFragment.createNoCollectArguments(courseId, quizId,
                questionId, questionFavored, questionFavor);
    }

    /**
     * Progress dialog for a hand-in the user starts.
     */
    public static class SubmitDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(com.vallenix.android.kuaiji.R.string.mkds_question_submit);
        }
    }

    /**
     * Progress dialog for a hand-in the timer starts; onSubmitSuccess dismisses it.
     */
    public static class AutoSubmitDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(com.vallenix.android.kuaiji.R.string.mkds_report_auto_submit_tip);
        }
    }

    /**
     * Receives each server tick and compares it with the exam's start and end times to drive the
     * countdown, the start, the 15-minute tip and the end.
     */
    static final class ExamTimerListener implements ServerClock.TickListener {
        private MkdsQuestionActivity activity;

        ExamTimerListener(final MkdsQuestionActivity act) {
            activity = act;
        }

        @Override
        public final void onTick(long curTimestamp) {
            // Before the start, the first tick sets countingDown and locks answering, the question
            // bar's actions and the timer; later ticks return early so the countdown is not
            // restarted. Example: a tick 90,000 ms before the start passes 90,000 to the countdown
            // view.
            if (curTimestamp < activity.mkdsInfo.getStartTime()) {
                if (activity.countingDown) {
                    return;
                }
                long spaceToStart = activity.mkdsInfo.getStartTime() - curTimestamp;
                activity.countingDown = true;
                // 仍未开始
                activity.countDownView.setVisibility(View.VISIBLE);
                activity.countDownView.startCountDown(spaceToStart);
                activity.setAnswerEnabled(false);
                activity.canAnswer = false;
                activity.questionBar.setActionsEnabled(false);

                activity.setTimerEnabled(false);
            } else {
                // examStarted switches the timer on only once, which also covers a page opened
                // after the start that never counted down.
                if (!activity.examStarted) {
                    activity.examStarted = true;
                    activity.setTimerEnabled(true);
                }

                // Only a page that counted down reaches this branch: it hides the countdown,
                // reopens answering, refreshes the question bar and shows the start toast.
                if (activity.countingDown) {
                    activity.countingDown = false;
                    // 到了开始时间
                    activity.countDownView.stopCountDown();
                    activity.countDownView.setVisibility(View.GONE);
                    activity.setAnswerEnabled(true);
                    activity.canAnswer = true;
                    activity.updateQuestionBar();

                    activity.setTimerEnabled(true);

                    // 考试开始提示
                    DensityUtils.toast(activity, "考试开始, 可以答题啦");
                }

                // 正常进行
                long untilEnds = activity.mkdsInfo.getEndTime() - curTimestamp;
                // The tip fires only while untilEnds is between 890,000 and 900,000 ms, the ten
                // seconds after 15 minutes remain. A tick at 895,000 shows it; a page first
                // ticking at 880,000 never does.
                if (!activity.remindTipShown && untilEnds < 15 * 60 * 1000
                        && untilEnds > (15 * 60 - 10) * 1000) {
                    // 15分钟剩余提示
                    Toast.makeText(activity, com.vallenix.android.kuaiji.R.string.mkds_report_exam_remain_15min_tip,
                            Toast.LENGTH_LONG).show();
                    activity.remindTipShown = true;
                } else if (untilEnds <= 0) {
                    // 结束, 停止监听.
                    ServerClock.getInstance().removeListener(activity.timerListener2);

                    // The listener is removed first so later ticks cannot hand in again. Example:
                    // untilEnds -30,000 is within 120,000, so submit(true) auto-submits; untilEnds
                    // -300,000 skips submitting and goes straight to onSubmitSuccess.
                    if (Math.abs(untilEnds) > 2 * 60 * 1000) {
                        // 超时超过两分钟, 直接按交卷完成处理
                        activity.onSubmitSuccess();
                    } else {
                        // 超时两分钟内, 自动交卷
                        activity.submit(true);
                    }
                }
            }
        }
    }
}
