/*
 * Shows one question page and its solution inside a pager of questions, taking everything about
 * the page from a UniSolutionDataSource keyed by arrayIndex. renderQuestion builds the optional
 * material, the question panel, the option panels and the solution view, then hides or shows the
 * solution according to submission state and practice mode. An answer, from an option tap for
 * choice types or from the commit button otherwise, becomes a UserAnswer that is saved through the
 * data source before the solution is revealed with the correct and user choices marked. Broadcasts
 * keep pages in step: material drags are shared by material hash, and text size, statistics, notes
 * and a finished solution load each refresh the page. The material wrapper and option panel are
 * created lazily on first render and dropped in onDestroyView.
 */
package com.vallenix.android.uni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.IQuestion;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.NameDesc;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.data.sikao.LawAccessory;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.fragment.dialog.NameDescDialogFragment;
import com.vallenix.android.uni.fragment.loaddata.KeypointFragment;
import com.vallenix.android.uni.fragment.loaddata.LawFragment;
import com.vallenix.android.uni.fragment.loaddata.TagFragment;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.MaterialWrapper;
import com.vallenix.android.uni.ui.question.OptionPanel;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.SolutionView;
import com.vallenix.android.uni.ui.question.UniQuestionScrollView;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;

import unnamed.Logger;
import unnamed.AnswerStatusHelper;
import unnamed.BroadcastIntent;
import unnamed.CollectionUtils;
import unnamed.DialogManager;
import unnamed.IntArrayHelper;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.MediaPlayControl;
import unnamed.QuestionDataManager;
import unnamed.QuestionUbbHelper;
import unnamed.ReceiverBuilder;
import unnamed.SolutionIntent;
import unnamed.UserSettings;
import unnamed.UbbPopupManager;
import unnamed.UbbSelectorPair;
import unnamed.ViewUtils;

/**
 * Every data lookup goes through dataSource with the inherited arrayIndex, so dataSource must be
 * assigned before the page renders or reacts to a button, option or broadcast; none of those paths
 * check it for null.
 */
public class UniSolutionFragment extends BaseQuestionFragment {

    @ViewId(R.id.scroll_view) private UniQuestionScrollView scrollView;
    @ViewId(R.id.container_linear) private ViewGroup linearContainer;
    @ViewId(R.id.question_panel) private QuestionPanel questionPanel;
    @ViewId(R.id.container_question) private ViewGroup questionContainer;
    @ViewId(R.id.solution_view) public SolutionView solutionView;
    @ViewId(R.id.commit_answer_btn) private TextView commitAnswerBtn;
    @ViewId(R.id.commit_answer_container) private ViewGroup commitAnswerContainer;
    @ViewId(R.id.view_solution_btn) private TextView viewSolutionBtn;
    @ViewId(R.id.view_solution_container) private ViewGroup viewSolutionContainer;
    /**
     * Both are built on demand in renderQuestion and updateOptionPanel and inserted into the
     * layout by code, so they stay null for questions without material or options.
     */
    private MaterialWrapper materialWrapper;
    private OptionPanel optionPanel;

    // hash of the material content; pages sharing a material sync their layout by it
    private int materialId = 0;

    /**
     * UBB views of the solution view, kept apart from the inherited ubbViews so both lists can be
     * attached to questionHelper; captured once, on the first render where the solution view has
     * any.
     */
    private List<UniUbbView> ubbViews2;
    /**
     * Read only in renderQuestion, where it decides whether the solution's note view is shown or
     * gone.
     */
    public boolean solutionVisible = true;
    /**
     * Latest choices reported by the option panel; the commit button wraps whatever is here into
     * the saved UserAnswer.
     */
    Answer pendingAnswer = null;
    /**
     * Public so the hosting pager can inject it; all page state such as submitted, answered,
     * practice mode and material size lives here rather than in the fragment.
     */
    public UniSolutionDataSource dataSource;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_solution;
    }

    @Override
    protected final void onLoadFailed() {
        // The end of the requested solution's load, loaded or failed, arrives as a "got.solution"
        // broadcast, which refreshes this page in onReceive.
        dataSource.requestSolution(arrayIndex);
    }

    @Override
    protected final IQuestion getQuestion() {
        return getSolution();
    }

    /**
     * Looks up this page's question and leaves a crash-report breadcrumb with the exercise and
     * question ids; returns null when the data source has nothing yet for arrayIndex, and the
     * breadcrumb then records the arrayIndex instead.
     */
    protected final QuestionWithSolution getSolution() {
        QuestionWithSolution question = dataSource.getQuestion(arrayIndex);
        if (question != null) {
            BuglyLog.d("solution",
                    String.format(
                            "exerciseId:%s, questionId:%s",
                            question.getExerciseId(),
                            question.getId()));
        } else {
            BuglyLog.d("solution",
                    String.format(
                            "empty question, exerciseId:%s, arrayIndex:%s",
                            exerciseId,
                            arrayIndex));
        }
        return question;
    }

    @Override
    protected final void renderQuestion(int exerciseId, IQuestion generalQuestion) {
        // A null question logs and stops here, so none of the panels or listeners are touched
        // until a later refresh supplies data.
        QuestionWithSolution question = (QuestionWithSolution) generalQuestion;
        if (question != null) {
            BuglyLog.d("UniQuestionFragment",
                    String.format("exerciseId:%s, questionId:%s",
                    exerciseId, question.getId()));
        } else {
            BuglyLog.d("UniQuestionFragment",
                    String.format("empty question, exerciseId:%s", exerciseId));
            return;
        }

        if (question.getMaterial() == null) {
            ViewUtils.hide(materialWrapper);
        } else {
            ViewUtils.show(materialWrapper);
            // Trimming before hashing means two pages whose material differs only by surrounding
            // whitespace get the same id, so they share stored drag size and layout broadcasts.
            materialId = question.getMaterial().getContent().trim().hashCode();
            if (materialWrapper == null) {
                materialWrapper = new MaterialWrapper(getActivity());
                // Index 0 puts the material above the question content in the linear container;
                // the null check makes later renders reuse the same wrapper.
                linearContainer.addView(materialWrapper, 0);
            }
            MaterialWrapper.setCallback(materialWrapper, materialDelegate);
            materialWrapper.bindQuestion(getCourseId(), exerciseId, question, dataSource.getPanelState(arrayIndex), arrayIndex);
        }
        updateQuestionPanel(exerciseId, question, true);
        // Correct choices are marked once the page counts as answered, and the user's own choices
        // only while it is not submitted.
        updateOptionPanels(question, dataSource.isAnswered(arrayIndex), !dataSource.isSubmitted(arrayIndex));
        updateSolutionVisibility(dataSource.isSubmitted(arrayIndex));
        // Commit path for non-choice practice questions: saves the pending answer, refreshes the
        // question panel without re-adding its UBB view, passes the solution view a notice string
        // only when the answer is correct, then shows the solution and marks the page viewed.
        commitAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionWithSolution question = getSolution();
                UserAnswer userAnswer = new UserAnswer(question.getType(), question.getId(), arrayIndex);
                userAnswer.setAnswer(pendingAnswer);
                question.setUserAnswer(userAnswer);
                dataSource.saveUserAnswer(arrayIndex, userAnswer, question.isCorrect());
                updateQuestionPanel(UniSolutionFragment.this.exerciseId, question, false);
                solutionView.setQuestion(getCourseId(), question, question.isCorrect() ? "做对题目将从错题本移除。" : "");
                updateSolutionVisibility(false);
                revealSolution();
            }
        });
        // Reveals the solution without saving any answer; revealSolution still records the page as
        // viewed and redraws options with both correct and user choices.
        viewSolutionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSolutionVisibility(false);
                solutionView.setVisibility(View.VISIBLE);
                revealSolution();
            }
        });
        solutionView.setDelegate(solutionViewDelegate);
        solutionView.setQuestion(getCourseId(), question, "");
        // Only fills ubbViews2 when it is still empty, so re-renders of the same view keep the
        // first list instead of replacing it.
        if (!CollectionUtils.isEmpty(solutionView.getUbbViews())
                && CollectionUtils.isEmpty(ubbViews2)) {
            ubbViews2 = solutionView.getUbbViews();
        }
        if (solutionVisible) {
            solutionView.noteView.setVisibility(View.VISIBLE);
        } else {
            solutionView.noteView.setVisibility(View.GONE);
        }

        int courseId = getCourseId();
        // One helper is reused for the page's life; only its course id is updated when the
        // activity's course extra differs from the last render.
        if (questionHelper == null) {
            questionHelper = new QuestionUbbHelper(courseId);
        } else if (questionHelper.courseId != courseId) {
            questionHelper.courseId = courseId;
        }
        // Clearing before attaching keeps the helper from holding UBB views left from an earlier
        // render.
        questionHelper.clear();
        questionHelper.attach(ubbViews);
        questionHelper.attach(ubbViews2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        solutionView.setDelegate(solutionViewDelegate);
        scrollView.setScrollChangedListener(new UniQuestionScrollView.ScrollChangedListener() {
            @Override
            public void onScrollStopped() {
                // When scrolling stops, any text selection handles and UBB popup are hidden.
                UbbSelectorPair.from(getActivity()).setVisible(false);
                UbbPopupManager.getInstance().dismiss();
            }
        });
        questionPanel.setScrollView(scrollView);
        solutionView.setScrollView(scrollView);
        if (optionPanel != null) {
            optionPanel.setScrollView(scrollView);
        }
        if (materialWrapper != null && materialWrapper.getVisibility() == View.VISIBLE) {
            // The selector is told the material height only when the material is currently shown.
            UbbSelectorPair.from(getActivity()).setMaterialHeight(materialWrapper.getContentHeight());
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping these references lets the next view creation build a fresh material wrapper,
        // option panel and helper instead of reusing ones attached to the destroyed layout.
        super.onDestroyView();
        materialWrapper = null;
        optionPanel = null;
        ubbViews = null;
        ubbViews2 = null;
        if (questionHelper != null) {
            questionHelper.clear();
            questionHelper = null;
        }
    }

    /**
     * The layout flag is true only for the first render; answer paths pass false so the question
     * panel's UBB view is not added a second time.
     */
    private void updateQuestionPanel(int exerciseId, QuestionWithSolution question, boolean layout) {
        QuestionPanel.setListener(questionPanel, questionPanelDelegate);
        questionPanel.bindQuestion(
                getCourseId(),
                exerciseId, question, dataSource.getTitle(), dataSource.getExerciseIndex(arrayIndex), dataSource.getCount(), dataSource.getPanelState(arrayIndex), dataSource.isCollected(arrayIndex));
        if (layout) {
            addUbbView(questionPanel.getUbbView());
        }
    }

    private void updateOptionPanels(QuestionWithSolution question, boolean showCorrect, boolean showUser) {
        // Only option-style accessories (plain or rich) produce an option panel; any other
        // accessory type is skipped, and no accessories means no panel at all.
        Accessory[] accessories = Logger.getAccessories(question);
        if (IntArrayHelper.isEmpty(accessories)) {
            return;
        }

        int questionType = question.getType();
        for (Accessory accessory : accessories) {
            if (accessory instanceof OptionAccessory) {
                String[] options = ((OptionAccessory) accessory).getOptions();
                updateOptionPanel(options, questionType, showCorrect, showUser);
            } else if (accessory instanceof RichOptionAccessory) {
                String[] options = ((RichOptionAccessory) accessory).getOptions();
                updateOptionPanel(options, questionType, showCorrect, showUser);
            }
        }
    }

    /**
     * The panel is created once with the first question type seen and then re-bound on every call.
     */
    private void updateOptionPanel(String[] options, int questionType, boolean showCorrect, boolean showUser) {
        if (optionPanel == null) {
            optionPanel = OptionPanel.createPanel(getActivity(), questionType);
            questionContainer.addView(optionPanel,
                                      new LinearLayout.LayoutParams(
                                              LinearLayout.LayoutParams.MATCH_PARENT,
                                              LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        int[] correctChoices = null;
        if (showCorrect) {
            Answer answer = getSolution().getCorrectAnswer();
            // Correct choices are parsed only for choice-type answers; for other answer types
            // correctChoices stays null and nothing is marked.
            correctChoices =
                    AnswerStatusHelper.isChoiceType(answer.getType()) ?
                    AnswerStatusHelper.parseChoices(((ChoiceAnswer) answer).getChoice()) : null;
        }

        int[] userChoices = null;
        if (showUser) {
            UserAnswer userAnswer = getSolution().getUserAnswer();

            // Stays null when the user has no answer yet or the answer is not a choice answer.
            userChoices = Logger.hasAnswer(userAnswer) && AnswerStatusHelper.isChoiceType(userAnswer.getAnswer().getType()) ?
                          AnswerStatusHelper.parseChoices(((ChoiceAnswer) userAnswer.getAnswer()).getChoice()) : null;
        }

        // In practice mode the options are bound with neither user nor correct choices and the
        // answer callback is attached, so taps flow to optionPanelDelegate; otherwise they are
        // bound with user and correct choices and no callback is attached here.
        if (dataSource.isPracticeMode(arrayIndex)) {
            optionPanel.bindOptions(getCourseId(),
                                    exerciseId,
                                    dataSource.getQuestionId(arrayIndex),
                                    options,
                                    null,
                                    false,
                                    true,
                                    null);
            optionPanelDelegate.attach(optionPanel);
        } else {
            optionPanel.bindOptions(getCourseId(),
                                    exerciseId,
                                    dataSource.getQuestionId(arrayIndex),
                                    options,
                                    userChoices,
                                    true,
                                    false,
                                    correctChoices);
        }

        addUbbViews(optionPanel.getUbbViews());
    }

    /**
     * When the flag is true the solution is hidden and one button is offered: commit for
     * non-choice practice questions, nothing for choice practice questions (a tap answers them),
     * view-solution outside practice mode; when false both buttons go and the solution shows.
     */
    private void updateSolutionVisibility(boolean submitted) {
        if (submitted) {
            solutionView.setVisibility(View.GONE);
            if (dataSource.isPracticeMode(arrayIndex)) {
                if (isChoiceQuestion(getSolution())) {
                    commitAnswerContainer.setVisibility(View.GONE);
                } else {
                    commitAnswerContainer.setVisibility(View.VISIBLE);
                }
                viewSolutionContainer.setVisibility(View.GONE);
            } else {
                commitAnswerContainer.setVisibility(View.GONE);
                viewSolutionContainer.setVisibility(View.VISIBLE);
            }
        } else {
            commitAnswerContainer.setVisibility(View.GONE);
            viewSolutionContainer.setVisibility(View.GONE);
            solutionView.setVisibility(View.VISIBLE);
        }
    }

    // question types 1 and 5 are answered by picking options, without a commit button
    private static boolean isChoiceQuestion(Question question) {
        return 1 == question.getType() ||
               5 == question.getType();
    }

    /**
     * Marks the page viewed before redrawing, so the data source state is updated by the time the
     * option panels show correct and user choices.
     */
    final void revealSolution() {
        dataSource.setViewed(arrayIndex, true);
        updateOptionPanels(dataSource.getQuestion(arrayIndex), true, true);
    }

    /**
     * The course id comes from the hosting activity's intent, defaulting to 0 when the extra is
     * absent; the fragment must be attached for getActivity to return the activity.
     */
    final int getCourseId() {
        return getActivity().getIntent().getIntExtra("course_id", 0);
    }

    @Override
    public final ReceiverBuilder getBroadcastFilter() {
        ReceiverBuilder receiverBuilder = super.getBroadcastFilter();
        return receiverBuilder.add("update.material.ui", this)
                           .add("update.text.size", this)
                           .add("update.question.meta", this)
                           .add("update.note", this)
                           .add("got.solution", this);

    }

    @Override
    public final void onReceive(Intent intent) {
        if (intent.getAction().equals("update.material.ui")) {
            int arrayIndex_ = intent.getIntExtra("arrayIndex", -1);
            int materialId_ = intent.getIntExtra("material_id", 0);
            // Only other pages showing the same material re-layout; the page that sent the
            // broadcast matches on arrayIndex and is skipped. For example a drag on page 3 updates
            // pages 2 and 4 when all three share one material hash.
            if (arrayIndex != arrayIndex_ && materialWrapper != null && materialId == materialId_) {
                materialWrapper.updateLayout(false);
            }
        } else if (intent.getAction().equals("update.text.size")) {
            onTextSizeChanged(UserSettings.getInstance().textSize);
        } else if (intent.getAction().equals("update.question.meta")) {
            QuestionWithSolution question = getSolution();
            // Statistics are refreshed only for question types that carry meta, and only when this
            // page already has its question.
            if (question != null && Logger.hasQuestionMeta(question.getType())) {
                QuestionMeta meta = QuestionDataManager.getInstance().getQuestionMeta(getCourseId(), question.getId());
                solutionView.updateStatistics(question, meta);
            }
        } else if (intent.getAction().equals("update.note")) {
            // Re-reads the note for this page's question from the data manager and hands it to the
            // note view if the solution view has one.
            int questionId = dataSource.getQuestionId(arrayIndex);
            Note note = QuestionDataManager.getInstance().getNote(getCourseId(), questionId);
            if (solutionView.noteView != null) {
                solutionView.noteView.setNote(note);
            }
        } else if (intent.getAction().equals("got.solution")) {
            SolutionIntent helper = new SolutionIntent(intent);
            int questionId = helper.getIntent().getIntExtra("questionId", -1);
            // Refreshes only while this page is still loading and the finished load is for its own
            // question id; a missing id extra reads as -1 and is ignored.
            if (loading && questionId == this.questionId) {
                refreshQuestion();
            }
        } else {
            // Any other action falls through to the base fragment's handling.
            super.onReceive(intent);
        }
    }

    @Override
    public final void applySkin() {
        super.applySkin();
        DialogManager.getInstance().setBackground(linearContainer, R.color.bg_solution);
        DialogManager.getInstance().setTextColor(commitAnswerBtn, R.color.text_emph);
        DialogManager.getInstance().setTextColor(viewSolutionBtn, R.color.text_emph).setBackground(viewSolutionBtn, R.drawable.selector_icon_arrow_down);
    }

    @Override
    public final void onTextSizeChanged(int textSize) {
        if (materialWrapper != null) {
            materialWrapper.setTextSize(textSize);
        }

        questionPanel.setTextSize(textSize);
        solutionView.setThemeMode(textSize);
        if (optionPanel != null) {
            optionPanel.setTextSize(textSize);
        }
        // Re-attaches both UBB view lists after the size change, without clearing first.
        if (questionHelper != null) {
            questionHelper.attach(ubbViews);
            questionHelper.attach(ubbViews2);
        }
    }

    /**
     * Link clicks in the solution open tag, keypoint or law fragments through the controller;
     * every yes or no question the view asks is answered directly by a data source flag.
     */
    private SolutionView.SolutionViewDelegate solutionViewDelegate = new SolutionView.SolutionViewDelegate() {

        @Override
        public void onTagClick(IdName tag) {
            Bundle arguments = new Bundle();
            // The tag is passed to TagFragment as JSON under the idName key.
            arguments.putString("idName", JsonParser.toJson((Object) tag));

            controller.showFragment(TagFragment.class, arguments);
        }

        @Override
        public void onKeypointClick(IdName keypoint) {
            Bundle arguments = new Bundle();
            arguments.putString("idName", keypoint.writeJson());

            controller.showFragment(KeypointFragment.class, KeypointFragment.createArguments(keypoint));
        }

        @Override
        public void onLawClick(LawAccessory law) {
            controller.showFragment(LawFragment.class, LawFragment.createArguments(law));
        }

        @Override
        public void onNoteAction() {
            int questionId = dataSource.getQuestionId(arrayIndex);
            Note note = QuestionDataManager.getInstance().getNote(getCourseId(), questionId);
            // A note with id -1 is treated as not yet saved, so it goes to creation just like a
            // missing note.
            if (note != null && note.getId() != -1) {
                // editing/viewing a note
                LectureRouter.editNote(getActivity(), getCourseId(), note, null);
            } else {
                // creating a note
                LectureRouter.createNote(getActivity(), getCourseId(), questionId, null);
            }
        }

        @Override
        public boolean isSourceVisible() {
            return dataSource.isEditable();
        }

        @Override
        public boolean isOnlineMode() {
            return dataSource.isShowingSolution();
        }

        @Override
        public MediaPlayControl getMediaPlayControl() {
            return dataSource.getSolutionState();
        }

        @Override
        public boolean isAudioAutoPlay() {
            return dataSource.isSolutionAvailable();
        }

        @Override
        public boolean isStatisticsVisible() {
            return dataSource.isRecordMode();
        }

        @Override
        public boolean isAnswerEditable() {
            return dataSource.isReadOnly();
        }
    };

    private QuestionPanel.PanelListener questionPanelDelegate = new QuestionPanel.PanelListener() {
        @Override
        public void onNameDescClick(NameDesc nameDesc) {
            Bundle bundle = NameDescDialogFragment.createArguments(nameDesc);
            controller.showDialog(NameDescDialogFragment.class, bundle);
        }

        @Override
        public void onExpand() {
            // Expanding the question panel scrolls the page back to its top.
            scrollView.scrollTo(0, 0);
        }

        @Override
        public boolean isShortSourceVisible() {
            return dataSource.isAnswerLocked();
        }
    };

    /**
     * Drag sizes are stored per materialId, so every page sharing the material restores the same
     * height and scroll offset.
     */
    private MaterialWrapper.MaterialDragCallback materialDelegate = new MaterialWrapper.MaterialDragCallback() {

        @Override
        public int getDragHeight() {
            return linearContainer.getMeasuredHeight();
        }

        @Override
        public int getMaxDragHeight() {
            // The material can be dragged at most as tall as the question container and solution
            // view together.
            return questionContainer.getMeasuredHeight() + solutionView.getMeasuredHeight();
        }

        @Override
        public int[] getScrollOffsets() {
            return dataSource.getChoiceIndexes(materialId);
        }

        @Override
        public void onDragSettled(int height, int scrollOffset,
                boolean changed) {
            dataSource.setMaterialSize(materialId, height, scrollOffset);

            // The broadcast carries this page's arrayIndex so receivers can skip the sender, and
            // it is only sent when the drag actually changed the layout.
            if (changed) {
                BroadcastIntent intent = new BroadcastIntent("update.material.ui");
                intent.getIntent().putExtra("arrayIndex", arrayIndex);
                intent.getIntent().putExtra("material_id", materialId);
                controller.sendBroadcast(intent);
            }

        }
    };

    private OptionPanel.AnswerCallback optionPanelDelegate = new OptionPanel.AnswerCallback() {
        @Override
        public void onAnswersChanged(int[] answers) {
            // Every tap stores the choices; only choice-type questions (types 1 and 5) are saved
            // and revealed at once, while other types wait for the commit button to read
            // pendingAnswer.
            pendingAnswer = new ChoiceAnswer(answers);
            if (isChoiceQuestion(getSolution())) {
                QuestionWithSolution question = getSolution();

                UserAnswer userAnswer = new UserAnswer(question.getType(), question.getId(), arrayIndex);
                userAnswer.setAnswer(pendingAnswer);
                question.setUserAnswer(userAnswer);

                dataSource.saveUserAnswer(arrayIndex, userAnswer, question.isCorrect());

                updateQuestionPanel(exerciseId, question, false);
                solutionView.setQuestion(getCourseId(), question, question.isCorrect() ? "做对题目将从错题本移除。" : "");
                updateSolutionVisibility(false);
                revealSolution();
            }
        }
    };

    /**
     * Pager-side contract for this fragment: per-page answers keyed by arrayIndex, shared material
     * layout keyed by materialId, and exercise-wide flags that steer the solution and question
     * panels.
     */
    public static abstract class UniSolutionDataSource {

        public abstract QuestionWithSolution getQuestion(int arrayIndex);

        public abstract int getQuestionId(int arrayIndex);

        /**
         * Returns the stored offsets for a material id and feeds the material wrapper's
         * getScrollOffsets; setMaterialSize stores the height and offset under the same id.
         */
        public abstract int[] getChoiceIndexes(int materialId);

        public abstract void setMaterialSize(int materialId, int dragHeight, int scrollOffset);

        public abstract boolean isSubmitted(int arrayIndex);

        public abstract int getExerciseIndex(int arrayIndex);

        public abstract String getTitle();

        public abstract int getCount();

        public abstract boolean isCollected(int arrayIndex);

        public abstract MediaPlayControl getSolutionState();

        public abstract boolean isSolutionAvailable();

        public abstract boolean isEditable();

        public abstract boolean isReadOnly();

        public abstract boolean isRecordMode();

        public abstract boolean isShowingSolution();

        public abstract boolean isAnswered(int arrayIndex);

        /**
         * Receives the correctness already computed by the question, so the data source does not
         * have to re-evaluate the answer.
         */
        public abstract void saveUserAnswer(int arrayIndex, UserAnswer userAnswer, boolean correct);

        public abstract void setViewed(int arrayIndex, boolean viewed);

        public abstract boolean isPracticeMode(int arrayIndex);

        /**
         * Asynchronous: completion is reported through a "got.solution" broadcast carrying
         * questionId, which onReceive matches against the current page.
         */
        public abstract void requestSolution(int arrayIndex);

        public abstract QuestionPanel.PanelStyle getPanelState(int arrayIndex);

        public abstract boolean isAnswerLocked();
    }

}
