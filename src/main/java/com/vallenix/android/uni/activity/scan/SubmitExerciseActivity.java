/*
 * Shows the answer sheet for one exercise as a list, one row per question, and submits the
 * answers. onCreate reads the exercise id, wires the commit button and starts a loader. The loader
 * loads the exercise, fetches per-question option counts into questionTypes, reads per-question
 * values into answerValues and wraps them in exerciseData. onLoaded turns these into AnswerItem2
 * rows for ScanAnswerAdapter. Dialog button clicks come back as "DIALOG_BUTTON_CLICKED" intents
 * that handleIntent routes to submit, exitToCapture or leaving. Row edits set answerChanged
 * through itemDelegate, and onBackPressed then asks before leaving.
 */
package com.vallenix.android.uni.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbFullscreenDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.activity.portal.HomeActivity;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.ui.answer.ScanAnswerBlankWatcher;
import com.vallenix.android.uni.ui.answer.ScanAnswerItem;
import com.vallenix.android.uni.ui.answer.ScanAnswerOptionListener;
import com.vallenix.android.uni.ui.answer.ScanOptionButton;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AnswerSheetApi;
import unnamed.AnswerStatusHelper;
import unnamed.ApiCall;
import unnamed.ApiError;
import unnamed.AppInitializer;
import unnamed.BackToActivityEvent;
import unnamed.BaseListAdapter;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.ExerciseAnswerData;
import unnamed.ExerciseManager;
import unnamed.ExerciseReportLoaderTask;
import unnamed.ExerciseSubmittedEvent;
import unnamed.LectureRouter;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.ProgressApiRunner;
import unnamed.ReceiverBuilder;
import unnamed.ReportStore;
import unnamed.ServerTime;
import unnamed.SubmitExerciseApi;

public class SubmitExerciseActivity extends BaseCourseActivity {
    /**
     * Every row view made by the adapter gets this delegate. onAnswerChanged marks the sheet as
     * edited for onBackPressed, and isScanMode reports answerCardShown to the rows.
     */
    private ScanAnswerItem.AnswerDelegate itemDelegate = new ScanAnswerItem.AnswerDelegate() {
        @Override
        public final void onAnswerChanged() {
            answerChanged = true;
        }

        @Override
        public final boolean isScanMode() {
            return answerCardShown;
        }
    };
    /**
     * Starts as the "exerciseId" intent extra, or 0 if the extra is absent. The loader replaces it
     * with the loaded exercise's id before the sheet request, and later API calls and openSheet
     * use it.
     */
    public int exerciseId;
    @ViewId(R.id.list_view)
    ListView listView;
    /**
     * Per-question values indexed by question index. They feed isAllQuestionsDone, the answer type
     * of new UserAnswers and each row's state. The loader sets them only when the exercise and its
     * sheet are both present.
     */
    int[] answerValues;
    /**
     * Null until the loader delivers its result, yet the commit click reads exercise from it.
     */
    ExerciseAnswerData exerciseData;
    /**
     * Set to true the first time commit is pressed with questions left undone. Nothing in this
     * class sets it back to false.
     */
    private boolean answerCardShown;
    private boolean answerChanged;
    /**
     * Per-question option counts from AnswerSheetApi, indexed by question index and read in
     * onLoaded as each row's optionCount.
     */
    int[] questionTypes;

    /**
     * Progress dialog that ProgressApiRunner shows while the submit request runs.
     */
    public static class CommitExerciseDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.sending_answers);
        }
    }

    /**
     * Warning shown on back press after edits. Its button click reaches handleIntent, which then
     * leaves the screen.
     */
    public static class ExitWarningDialog extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.tip_scan_answer_exit_warning);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return "不保存";
        }
    }

    public static class LoadingQuestionDialog extends FbFullscreenDialogFragment {
    }

    /**
     * Each row view is created once in newView with the shared delegate, and bindView fills it for
     * the item at a position.
     */
    final class ScanAnswerAdapter extends BaseListAdapter<AnswerItem2> {
        private SubmitExerciseActivity activity;

        public ScanAnswerAdapter(Context context) {
            super(context);
            this.activity = SubmitExerciseActivity.this;
        }

        @Override
        protected final View newView(LayoutInflater inflater, ViewGroup group) {
            ScanAnswerItem scanAnswerItem = new ScanAnswerItem(activity);
            scanAnswerItem.setDelegate(activity.itemDelegate);
            return scanAnswerItem;
        }

        @Override
        protected final void bindView(int i, View view) {
            ScanAnswerItem scanAnswerItem = (ScanAnswerItem) view;
            AnswerItem2 answerItem2 = (AnswerItem2) getItem(i);
            // The container is emptied first because a recycled row may still hold another
            // question's buttons or text field. The number is shown 1-based, so index 0 shows "1".
            scanAnswerItem.answersContainer.removeAllViews();
            scanAnswerItem.setTag(answerItem2);
            int index = answerItem2.index;
            scanAnswerItem.indexView.setText(String.valueOf(index + 1));
            int questionIndex;
            int intrinsicWidth;
            int storageHeight;
            int row;
            ScanOptionButton scanOptionButton;
            LinearLayout.LayoutParams layoutParams;
            LinearLayout.LayoutParams layoutParams2;
            if (answerItem2.answer instanceof ChoiceAnswer) {
                questionIndex = answerItem2.index;
                // The option type from the row state decides each button's look and whether it
                // gets a letter.
                int optionType = ScanAnswerItem.getOptionType(answerItem2.state);
                intrinsicWidth = scanAnswerItem.getResources().
                        getDrawable(R.drawable.option_btn_single_disable).getIntrinsicWidth();
                DiskCache.init();
                // horizontal gap between the five option buttons of a row
                storageHeight = (DiskCache.getInstance().getScreenWidth() - DensityUtils.dp2px(60)
                        - intrinsicWidth * 5) / 4;
                // intrinsicWidth is reused from here on. After the gap calculation it holds
                // dp2px(10), the vertical space between option rows.
                intrinsicWidth = DensityUtils.dp2px(10);
                // The row count rounds up: 7 options give ceil(1.4) = 2 rows, 5 give 1, and 0 give
                // none.
                int ceil = (int) Math.ceil((double) (((float) answerItem2.optionCount) / 5.0f));
                row = 0;
                while (row < ceil) {
                    FbLinearLayout fbLinearLayout2 = new FbLinearLayout(scanAnswerItem.getContext());
                    for (int column = 0; column < 5; column++) {
                        // Options fill rows left to right. Row 1, column 1 is option 6, and with 7
                        // options the loop breaks at index 7, so the last row holds two buttons.
                        int optionIndex = (row * 5) + column;
                        if (optionIndex >= answerItem2.optionCount) {
                            break;
                        }
                        scanOptionButton = new ScanOptionButton(scanAnswerItem.getContext());
                        // An option starts checked when its bit is set in the parsed choice of
                        // this row's answer.
                        boolean chosen = CollectionUtils.hasBit(optionIndex,
                                Logger.parseChoice(((ChoiceAnswer) answerItem2.answer).getChoice()));
                        scanOptionButton.optionValue = optionIndex;
                        scanOptionButton.optionType = optionType;
                        scanOptionButton.updateBackground();
                        // Letters come from the index plus 65, so 0 shows "A" and 2 shows "C".
                        // True/false buttons get no text.
                        if (optionType != OptionItem.ChoiceMode.TRUE_FALSE) {
                            scanOptionButton.setText(String.valueOf((char) (optionIndex + 65)));
                        }
                        scanOptionButton.setChoose(chosen);
                        // The listener carries the row view, option type, option index and
                        // question index, so a toggle updates the right question.
                        scanOptionButton.setOnCheckedChangeListener(
                                new ScanAnswerOptionListener(scanAnswerItem,
                                        optionType, optionIndex, questionIndex));
                        // Both sizes wrap content. Only buttons after the first column get the
                        // horizontal gap, and only rows after the first get the top margin.
                        layoutParams = new LinearLayout.LayoutParams(-2, -2);
                        if (column > 0) {
                            layoutParams.leftMargin = storageHeight;
                        }
                        if (row > 0) {
                            layoutParams.topMargin = intrinsicWidth;
                        }
                        fbLinearLayout2.addView(scanOptionButton, layoutParams);
                    }
                    // Each row of buttons spans the full width of the container.
                    layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    scanAnswerItem.answersContainer.addView(fbLinearLayout2, layoutParams2);
                    row++;
                }
            } else if (answerItem2.answer instanceof BlankFillingAnswer) {
                EditText editText;
                questionIndex = answerItem2.index;
                // A fill-in row uses one EditText. A new one gets a ScanAnswerBlankWatcher tied to
                // this question, and an existing first child is reused.
                if (scanAnswerItem.answersContainer.getChildCount() == 0) {
                    editText = new EditText(scanAnswerItem.getContext());
                    editText.addTextChangedListener(
                            new ScanAnswerBlankWatcher(scanAnswerItem, questionIndex));
                    scanAnswerItem.answersContainer.addView(editText);
                } else {
                    editText = (EditText) scanAnswerItem.answersContainer.getChildAt(0);
                }
                String[] blanks = ((BlankFillingAnswer) answerItem2.answer).getBlanks();
                // Only the first blank is shown. If blanks is null or empty, the field's text is
                // left as it was.
                if (blanks != null && blanks.length > 0) {
                    editText.setText(blanks[0]);
                }
            }
            // The row background depends on its index and on whether the answer reports itself
            // done.
            scanAnswerItem.updateBackground(index, answerItem2.answer.isDone());
        }

        @Override
        protected final int getItemViewId() {
            return R.id.view_scan_answer_item;
        }
    }

    /**
     * Data for one list row: question index, state taken from answerValues, number of option
     * buttons and the user's answer.
     */
    public static final class AnswerItem2 {
        public Answer answer;
        public int index;
        public int optionCount;
        public int state;

        public AnswerItem2(int index, int state, int optionCount, Answer answer) {
            this.index = index;
            this.state = state;
            this.optionCount = optionCount;
            this.answer = answer;
        }
    }

    /**
     * Shown when the server reports a submit conflict. Its button click makes handleIntent call
     * exitToCapture.
     */
    public static class SubmitConflictedAlertDialog extends FbAlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.exercise_already_submited_somewhere);
        }

        @Override
        protected final String getNegativeButtonLabel() {
            return null;
        }
    }

    /**
     * Confirmation shown when commit is pressed with questions left undone. Its click submits
     * anyway.
     */
    public static class SubmitExerciseAnswercardConfirmDialog extends FbAlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.alert_submit_exercise_message_answercard);
        }

        @Override
        protected final String getPositiveButtonLabel() {
            return getString(R.string.do_submit_exercise);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.exerciseId = getIntent().getIntExtra("exerciseId", 0);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // If every question is done, commit submits at once. Otherwise it shows the
                // confirmation first.
                if (exerciseData.exercise.isAllQuestionsDone(getCourseId(), answerValues)) {
                    Analytics.getInstance().logEvent(SubmitExerciseActivity.this, "fb_sheet_submit");
                    submit();
                } else {
                    Analytics.getInstance().logEvent(SubmitExerciseActivity.this,
                            "fb_sheet_submit_pageshow_alert");
                    // The flag value from before is kept so the list is redrawn only when the flag
                    // flips from false to true. The null check covers a tap before the loader has
                    // set an adapter.
                    boolean wasShown = answerCardShown;
                    answerCardShown = true;
                    loaderConfig.showDialog(SubmitExerciseAnswercardConfirmDialog.class,
                            null);
                    ScanAnswerAdapter scanAnswerAdapter =
                            (ScanAnswerAdapter) listView.getAdapter();
                    if (scanAnswerAdapter != null && answerCardShown != wasShown) {
                        scanAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Loader 11 does the loading work, shows LoadingQuestionDialog and stores its result
        // through setLoadedData and getLoadedData.
        getSupportLoaderManager().initLoader(11, bundle, new ExerciseReportLoaderTask() {
            @Override
            public final Object loadData() throws Exception {
                // The exercise is loaded first because its id replaces exerciseId before the sheet
                // request uses it.
                Exercise loadExercise = loadExercise();
                if (loadExercise != null) {
                    exerciseId = loadExercise.getId();
                }
                List<Integer> sheetValues = new AnswerSheetApi(getCourseId(),
                        exerciseId).syncCall(SubmitExerciseActivity.this,
                        false);
                questionTypes = CollectionUtils.toIntArray(sheetValues);
                if (!(loadExercise == null || loadExercise.getSheet() == null)) {
                    answerValues = getPreferences().getQuestionTypes(getCourseId(),
                            loadExercise.getSheet().getQuestionIds(), false);
                }
                ExerciseAnswerData answerData =
                        new ExerciseAnswerData(loadExercise, answerValues);
                answerData.init();
                return answerData;
            }

            @Override
            protected final Class<? extends FbDialogFragment> getLoadingDialogClass() {
                return LoadingQuestionDialog.class;
            }

            @Override
            protected final LoaderConfig getLoaderConfig() {
                return loaderConfig;
            }

            @Override
            public final void setLoadedData(Object obj) {
                exerciseData = (ExerciseAnswerData) obj;
            }

            @Override
            public final Object getLoadedData() {
                return exerciseData;
            }

            @Override
            protected final void onLoaded() {
                // If the exercise is already submitted, the screen goes straight back to capture
                // and finishes without building the list.
                if (exerciseData.exercise.isSubmitted()) {
                    exitToCapture();
                    finish();
                    return;
                }
                List arrayList = new ArrayList();
                // A question with no stored answer gets a new UserAnswer, typed from its
                // answerValues entry and with time 0. It is put into the exercise's map so that
                // submit sends it too.
                for (int i = 0; i < exerciseData.getQuestionIndexes().length; i++) {
                    int questionIndex = exerciseData.questionIndexes[i];
                    Exercise exercise = exerciseData.exercise;
                    UserAnswer userAnswer = (UserAnswer) exerciseData.exercise.getUserAnswers().get(questionIndex);
                    if (userAnswer == null) {
                        int questionId = exercise.getSheet().getQuestionIds()[questionIndex];
                        int answerType =
                                AnswerStatusHelper.toAnswerType(answerValues[questionIndex]);
                        userAnswer =
                                new UserAnswer(answerType, questionId, questionIndex);
                        exercise.getUserAnswers().put(questionIndex, userAnswer);
                        userAnswer.setTime(0);
                    }
                    int value = answerValues[questionIndex];
                    int optionCount = questionTypes[questionIndex];
                    // some question kinds always show a fixed number of options
                    optionCount = Logger.isSingleOptionType(value) ? 1
                            : Logger.isTrueFalse(value) ? 2 : optionCount;
                    // A single-option value gives 1 button and a true/false value gives 2. Any
                    // other value keeps the sheet count, for example 4.
                    arrayList.add(
                            new AnswerItem2(questionIndex, answerValues[questionIndex], optionCount,
                                    userAnswer.getAnswer()));
                }
                // A fresh adapter is built on each load, replacing any earlier one.
                ScanAnswerAdapter scanAnswerAdapter =
                        new ScanAnswerAdapter(SubmitExerciseActivity.this);
                scanAnswerAdapter.setItems(arrayList);
                listView.setAdapter(scanAnswerAdapter);
            }
        });
    }

    @Override
    public void onBackPressed() {
        AppInitializer.init();
        // Once a row has reported a change, back shows ExitWarningDialog instead of leaving.
        if (this.answerChanged) {
            this.loaderConfig.showDialog(ExitWarningDialog.class, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Registers for dialog-click broadcasts so handleIntent can react to this activity's
        // dialogs.
        return super.createReceiverBuilder().addAction("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A click on the expired-exercise dialog skips the checks below and goes to
        // super.handleIntent, as do other actions. The exit warning calls super.onBackPressed
        // directly, so it leaves without checking answerChanged.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker dialogClickChecker = new DialogClickChecker(intent);
            if (!dialogClickChecker.matches(this, HomeActivity.ExerciseExpiredWarningDialog.class)) {
                if (dialogClickChecker.matches(this, SubmitExerciseAnswercardConfirmDialog.class)) {
                    Analytics.getInstance().logEvent(this, "fb_sheet_confirm_submit");
                    submit();
                    return;
                } else if (dialogClickChecker.matches(this, SubmitConflictedAlertDialog.class)) {
                    exitToCapture();
                    return;
                } else if (dialogClickChecker.matches(this, ExitWarningDialog.class)) {
                    Analytics.getInstance().logEvent(this, "fb_sheet_cancel_submit");
                    super.onBackPressed();
                    return;
                }
            }
        }
        super.handleIntent(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_submit_exercise;
    }

    /**
     * Can be overridden. It reads the exercise for the current course and exerciseId from
     * preferences.
     */
    protected Exercise loadExercise() throws Exception {
        return getPreferences().getExercise(getCourseId(), this.exerciseId);
    }

    private void submit() {
        final Exercise exercise = this.exerciseData.exercise;
        // Status and updated time are set before the API object is built, because the status is
        // passed to it. Updated time is the server offset plus the local clock, so an offset of
        // 2000 ms at 1,000,000 ms gives 1,002,000.
        exercise.setStatus(1);
        exercise.setUpdatedTime(ServerTime.getInstance().getTimeOffset() + System.currentTimeMillis());
        final ApiCall.Callback submitCallback = new ApiCall.Callback() {
            @Override
            public final void onSuccess(Object obj) {
                ExerciseReport exerciseReport = (ExerciseReport) obj;
                // Only a non-null report shows the success toast, saves the exercise and report,
                // leaves the screen and broadcasts ExerciseSubmittedEvent.
                if (exerciseReport != null) {
                    DensityUtils.showToast(SubmitExerciseActivity.this,
                            R.string.tip_submit_exercise_success);
                    ExerciseManager.getInstance().saveExercise(getCourseId(), exercise);
                    ReportStore.getInstance().saveReport(getCourseId(), exerciseReport);
                    exitToCapture();
                    loaderConfig.sendEvent(new ExerciseSubmittedEvent());
                }
            }

            @Override
            public final void onFailed(ApiError apiError) {
                Logger.handleApiError(this, apiError);
                DensityUtils.showToast(SubmitExerciseActivity.this, R.string.tip_submit_exercise_failed);
                // On failure the status goes back to 0, so the local exercise is not left marked
                // as submitted.
                exercise.setStatus(0);
            }

            @Override
            protected final void onConflict() {
                loaderConfig.showDialog(SubmitConflictedAlertDialog.class, null);
                ExerciseManager.getInstance().onSubmitConflicted(exerciseId);
            }
        };
        new ProgressApiRunner() {
            @Override
            protected final Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
                return CommitExerciseDialog.class;
            }
        }.withApi(new SubmitExerciseApi(getCourseId(), exercise, exercise.getId(),
                exercise.getUserAnswers().values().toArray(new UserAnswer[0]),
                exercise.getVersion(), exercise.getStatus(), submitCallback) {
            @Override
            protected final void onExerciseExpired() {
                // The expired dialog belongs to HomeActivity. Its click is passed on to
                // super.handleIntent.
                SubmitExerciseActivity.this.loaderConfig.showDialog(
                        HomeActivity.ExerciseExpiredWarningDialog.class, null);
            }
        }).execute(this);
    }

    /**
     * Sends an event naming CaptureActivity, opens the exercise through openSheet, then finishes
     * this screen.
     */
    final void exitToCapture() {
        this.loaderConfig.sendEvent(new BackToActivityEvent(CaptureActivity.class));
        openSheet();
        finish();
    }

    /**
     * Can be overridden. It opens the exercise for the current course and exerciseId through
     * LectureRouter.
     */
    protected void openSheet() {
        LectureRouter.openExercise(this, getCourseId(), this.exerciseId, false);
    }
}
