/*
 * Renders one question of an exercise and writes the user's answers back through an
 * ExerciseController that newInstance attaches. renderQuestion reuses or lazily builds a material
 * wrapper, the question panel, an option panel or blank-filling panel, and a description line,
 * then highlights every collected UBB view. Pages stay in step through broadcasts: settling a
 * material drag after a click tells the other pages with the same material to relayout, and other
 * actions refresh highlights, options or text size, or re-render once the awaited question
 * arrives. A global layout listener infers the soft keyboard from height changes and resizes the
 * material to fit. onDestroyView drops the lazy views so the next render recreates them.
 */
package com.vallenix.android.uni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.IQuestion;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.Sheet;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.fragment.base.BaseQuestionFragment;
import com.vallenix.android.uni.ui.question.BlankFillingBlank;
import com.vallenix.android.uni.ui.question.BlankFillingPanel;
import com.vallenix.android.uni.ui.question.MaterialWrapper;
import com.vallenix.android.uni.ui.question.OptionPanel;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.UniQuestionScrollView;
import com.tencent.bugly.crashreport.BuglyLog;

import unnamed.BroadcastIntent;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.GotQuestionIntent;
import unnamed.IntArrayHelper;
import unnamed.Logger;
import unnamed.QuestionIndexer;
import unnamed.ReceiverBuilder;
import unnamed.ReportDimens;
import unnamed.Strings;
import unnamed.UserSettings;
import unnamed.UbbHighlighter;
import unnamed.UbbMenuManager;
import unnamed.UbbSelectorPair;

public class UniQuestionFragment extends BaseQuestionFragment {
	@ViewId(R.id.scroll_view) private UniQuestionScrollView scrollView;
	@ViewId(R.id.container) private ViewGroup container;
	@ViewId(R.id.container_question) private ViewGroup questionContainer;
	@ViewId(R.id.container_linear) private ViewGroup linearContainer;
	@ViewId(R.id.question_panel) private QuestionPanel questionPanel;
	/**
	 * These four views are created on first need, stay null for question types that don't use
	 * them, and are nulled again in onDestroyView.
	 */
	private MaterialWrapper materialWrapper;
	private OptionPanel optionPanel;
	private BlankFillingPanel blankFillingPanel;
	private TextView descView;

	/**
	 * Hash of the trimmed material text, so two questions that share material get the same id; it
	 * keys saved scroll progress and option bounds, and lets update.material.ui broadcasts find
	 * pages showing the same material.
	 */
	private int materialId = 0;
	/**
	 * Kept current by the global layout listener; saveBlankAnswer uses it to decide whether to
	 * hide the soft input.
	 */
	private boolean keyboardShown = false;

	/**
	 * Supplies questions, answers, progress and submission state to the fragment. Nearly every
	 * render and receive path calls it without a null check, so attach must run before the
	 * fragment renders; newInstance does this.
	 */
	public static abstract class ExerciseController {
		public abstract QuestionIndexer getExerciseInfo();

		public abstract Question getQuestionAt(int arrayIndex);

		public abstract void saveAnswer(int arrayIndex, Answer aResult);

		/** 保存材料的滚动坐标 */
		public abstract void saveProgress(int materialId, int scrollX, int scrollY);

		public abstract boolean isMaterialShown();

		public abstract void setCurrentIndex(int arrayIndex);

		public abstract int getQuestionCount();

		public abstract boolean isSubmitted();

		public abstract boolean isAnswered(int arrayIndex);

		/**
		 * The result is handed to the material wrapper as its scroll offsets through
		 * materialListener.
		 */
		public abstract int[] getOptionBounds(int materialId);

		public final void attach(UniQuestionFragment fragment) {
			fragment.controller = this;
		}
	}

	
	/**
	 * Set only by ExerciseController.attach.
	 */
	ExerciseController controller;

	/**
	 * The material may be dragged within the measured height of linearContainer, up to that of
	 * questionContainer. Each settled drag saves the scroll position under materialId.
	 */
	private MaterialWrapper.MaterialDragCallback materialListener = new MaterialWrapper.MaterialDragCallback() {

		@Override
		public final int getDragHeight() {
			return linearContainer.getMeasuredHeight();
		}

		@Override
		public final int[] getScrollOffsets() {
			return controller.getOptionBounds(materialId);
		}

		@Override
		public final void onDragSettled(int scrollX, int scrollY, boolean forClick) {
			controller.saveProgress(materialId, scrollX, scrollY);
			if (forClick) {
				// Receivers skip this when their arrayIndex equals the sender's, so only other
				// pages with the same materialId relayout.
				BroadcastIntent r = new BroadcastIntent("update.material.ui");
				r.getIntent().putExtra("arrayIndex", arrayIndex);
				r.getIntent().putExtra("material_id", materialId);
				contextDelegate.sendBroadcast(r);
			}
		}

		@Override
		public final int getMaxDragHeight() {
			return questionContainer.getMeasuredHeight();
		}
	};

	private QuestionPanel.PanelListener questionPanelListener = new QuestionPanel.PanelListener() {
		@Override
		public boolean isShortSourceVisible() {
			return controller.isMaterialShown();
		}
	};

	/**
	 * Every change of choice is saved right away as a ChoiceAnswer; nothing is buffered.
	 */
	private OptionPanel.AnswerCallback optionPanelListener = new OptionPanel.AnswerCallback() {

		@Override
		public final void onAnswersChanged(int[] answers) {
			controller.saveAnswer(arrayIndex, new ChoiceAnswer(answers));
		}
	};

	@Override
	protected final void renderQuestion(int index, IQuestion question) {
		// A null question is only logged and the method returns, so no view is touched.
		Question iquestion = (Question) question;
		if (iquestion != null) {
			BuglyLog.d("UniQuestionFragment", String.format("exerciseId:%s, questionId:%s",index,iquestion.getId()));
		}else{
			BuglyLog.d("UniQuestionFragment", String.format("empty question, exerciseId:%s",index));
			return;
		}

		if (iquestion.getMaterial() == null) {
			DensityUtils.hide(materialWrapper);
		} else {
			DensityUtils.show(materialWrapper);
			// Trimming first means text that differs only by leading or trailing whitespace still
			// maps to the same id.
			materialId = iquestion.getMaterial().getContent().trim().hashCode();
			materialWrapper = createMaterialIfNotExist(materialWrapper);
			MaterialWrapper.setCallback(materialWrapper, materialListener);
			materialWrapper.bindQuestion(getCourseId(), index, iquestion, QuestionPanel.PanelStyle.QUESTION, arrayIndex);
			addUbbView(materialWrapper.getUbbView());
		}

		// The title stays "" and the count 0 when the exercise or its sheet is missing.
		String exerciseTitle = "";
		int questionCount = 0;
		QuestionIndexer info = controller.getExerciseInfo();
		Exercise exercise = info.exercise;
		if (exercise != null && exercise.getSheet() != null) {
			Sheet sheet = exercise.getSheet();
			exerciseTitle = sheet.getName();
			questionCount = sheet.getQuestionCount();
		}
		// The number shown comes from the controller's index table at this page's array position,
		// so it need not equal arrayIndex.
		int questionIndex = info.indexes[arrayIndex];
		QuestionPanel.setListener(questionPanel, questionPanelListener);
		questionPanel.bindQuestion(getCourseId(), index, iquestion, exerciseTitle, questionIndex,
				questionCount, QuestionPanel.PanelStyle.QUESTION, controller.isAnswered(arrayIndex));
		addUbbView(questionPanel.getUbbView());

		updateAccessories(iquestion);

		if (Logger.isBlankFillingType(iquestion.getType())) {
			if (blankFillingPanel == null) {
				addDivider();
				blankFillingPanel = new BlankFillingPanel(getActivity());
				questionContainer.addView(blankFillingPanel, createMatchWrapParams());
			}

			// The blank count comes from the correct answer and saved blanks are copied up to the
			// shorter length. Example: three correct blanks and two saved gives [a, b, null]; four
			// saved drops the fourth.
			BlankFillingAnswer answer = (BlankFillingAnswer) getSavedAnswer();
			String[] savedBlanks = new String[((BlankFillingAnswer) iquestion.getCorrectAnswer())
					.getBlankCount()];
			if (answer != null && answer.getBlanks() != null) {
				for (int i = 0; i < Math.min(savedBlanks.length, answer.getBlanks().length); i++) {
					savedBlanks[i] = answer.getBlanks()[i];
				}
			}
			BlankFillingPanel panel = blankFillingPanel;
			// A panel with more blank views than needed is cleared down to its first child and
			// rebuilt; one with fewer keeps its blanks and gets the missing ones added. Example:
			// two existing and three needed reuses two and adds one.
			if (panel.blanks.size() > savedBlanks.length) {
				panel.blanks.clear();
				panel.removeViews(1, panel.getChildCount() - 1);
			}
			panel.answers = new String[savedBlanks.length];
			for (int i = 0; i < savedBlanks.length; i++) {
				BlankFillingBlank blank;
				if (i < panel.blanks.size()) {
					blank = panel.blanks.get(i);
				} else {
					blank = new BlankFillingBlank(panel.getContext());
					panel.blanks.add(blank);
					panel.addView(blank);
				}
				// answers stores "" where nothing was saved, while the blank's view gets the null
				// text itself.
				if (savedBlanks[i] == null) {
					panel.answers[i] = "";
				} else {
					panel.answers[i] = savedBlanks[i];
				}
				blank.blankView.setText(savedBlanks[i]);
			}
		}

		String tip = "";
		// Only non-objective types get the description tip.
		if (!Logger.isObjectiveType(iquestion.getType())) {
			tip = getResources().getString(R.string.giant_question_desc);
		}
		// The description view is built only once; later renders leave its text and position as
		// they are.
		if (!Strings.Checks.isEmpty(tip) && descView == null) {
			addDivider();
			descView = (TextView) LayoutInflater.from(getActivity()).inflate(
					R.layout.module_question_desc_panel, null).findViewById(R.id.text_question_desc);
			DialogManager.getInstance().applyTextColor(descView, R.color.text_question_desc);
			descView.setText(tip);
			questionContainer.addView(descView);
		}

		int courseId = getCourseId();
		// A single highlighter is reused across renders and only its course id is updated. clear
		// runs before highlight so marks from the previous render don't carry over to the views
		// collected now.
		if (questionHelper == null) {
			questionHelper = new UbbHighlighter(courseId);
		} else {
			if (questionHelper.courseId != courseId) {
				questionHelper.courseId = courseId;
			}
		}
		questionHelper.clear();
		questionHelper.highlight(ubbViews);
	}

	@Override
	protected final IQuestion getQuestion() {
		Question question = controller.getQuestionAt(arrayIndex);
		return question;
	}

	/**
	 * The controller is not stored in the arguments; it is linked directly through attach.
	 */
	public static UniQuestionFragment newInstance(int questionId, int arrayIndex, int exerciseId,
			ExerciseController controller) {
		UniQuestionFragment fragment = new UniQuestionFragment();

		Bundle arguments = new Bundle();

		arguments.putInt("questionId", questionId);
		arguments.putInt("arrayIndex", arrayIndex);
		arguments.putInt("exerciseId", exerciseId);
		fragment.setArguments(arguments);
		controller.attach(fragment);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When scrolling stops, the selection handles are hidden and any open UBB menu is
		// dismissed.
		scrollView.setScrollChangedListener(new UniQuestionScrollView.ScrollChangedListener() {

			@Override
			public final void onScrollStopped() {
				UbbSelectorPair.getInstance(getActivity()).setVisible(false);
				UbbMenuManager.getInstance().dismiss();
			}
		});

		questionPanel.setScrollView(scrollView);

		// The material height reaches the selector pair only if the wrapper already exists and is
		// visible at this point.
		if (materialWrapper != null && materialWrapper.getVisibility() == View.VISIBLE) {
			int height = materialWrapper.getContentHeight();
			UbbSelectorPair.getInstance(getActivity()).setMaterialHeight(height);

		}
	}

	/**
	 * Nulling the lazy views makes the next renderQuestion create them again for the new view
	 * hierarchy.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		materialWrapper = null;
		optionPanel = null;
		blankFillingPanel = null;
		descView = null;
		ubbViews = null;
		if (questionHelper != null) {
			questionHelper.clear();
			questionHelper = null;
		}
	}

	/**
	 * The parameter shadows the field, so the caller must assign the result back. A new wrapper is
	 * inserted at index 0 so it sits above the other children of linearContainer.
	 */
	private MaterialWrapper createMaterialIfNotExist(MaterialWrapper materialWrapper) {
		if (materialWrapper == null) {
			materialWrapper = new MaterialWrapper(getActivity());
			linearContainer.addView(materialWrapper, 0);
		}
		return materialWrapper;
	}

	/**
	 * Only option and rich-option accessories are handled; other kinds are ignored, and each
	 * handled one rebinds the single shared option panel.
	 */
	private void updateAccessories(Question question) {
		Accessory[] accessories = Logger.getAccessories(question);
		if (!IntArrayHelper.isEmpty(accessories)) {
			int type = question.getType();
			for (Accessory accessory : accessories) {
				if (accessory instanceof OptionAccessory) {
					showOptions(question.getId(), ((OptionAccessory) accessory).getOptions(), type);
				} else if (accessory instanceof RichOptionAccessory) {
					showOptions(question.getId(), ((RichOptionAccessory) accessory).getOptions(),
							type);
				}
			}
		}
	}

	/**
	 * The panel is created once, using the type of the question seen first, and is reused
	 * afterwards. With no saved answer the saved choice is an empty array; the editable flag
	 * passed is !isSubmitted, so it flips once the exercise is submitted.
	 */
	private void showOptions(int questionId, String[] options, int type) {
		if (optionPanel == null) {
			optionPanel = OptionPanel.createPanel(getActivity(), type);
			questionContainer.addView(optionPanel, createMatchWrapParams());
		}
		ChoiceAnswer answer = (ChoiceAnswer) getSavedAnswer();
		int[] savedChoice = new int[0];
		if (answer != null) {
			savedChoice = Logger.parseChoice(answer.getChoice());
		}
		// Links optionPanelListener to the panel so that changes in choice reach saveAnswer.
		optionPanelListener.attach(optionPanel);
		optionPanel.bindOptions(getCourseId(), controller.getExerciseInfo().exercise.getId(), questionId,
				options, savedChoice, false, !controller.isSubmitted(), null);
		addUbbViews(optionPanel.getUbbViews());
	}

	/**
	 * Does nothing without a blank panel. The keyboard is hidden first when shown; if
	 * CollectionUtils.isEmpty finds no blanks, nothing is saved and any stored answer stays.
	 */
	public final void saveBlankAnswer() {
		if (blankFillingPanel == null) {
			return;
		}

		if (keyboardShown) {
			Logger.hideSoftInput(getActivity(), blankFillingPanel);
		}

		String[] answers = blankFillingPanel.getBlanks();
		if (CollectionUtils.isEmpty(answers)) {
			return;
		}
		controller.saveAnswer(arrayIndex, new BlankFillingAnswer(answers));
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Example: root height 1920, container 1000 and status bar 72 give a difference of 848,
		// above 200, so the keyboard counts as shown; a container that fills everything below the
		// status bar gives 0.
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public final void onGlobalLayout() {
				// 根视图与容器高度差超过 200 视为软键盘弹出
				int heightDiff = container.getRootView().getHeight()
						- (container.getHeight() + ReportDimens.statusBarHeight);
				boolean keyboardShow = heightDiff > 200;

				// Acts only when the keyboard state changes, not on every layout pass.
				if (keyboardShown != keyboardShow) {
					keyboardShown = keyboardShow;
					if (materialWrapper != null) {
						// When the keyboard hides, the material layout is restored. When it shows
						// and the controller's question count equals this arrayIndex, the material
						// is fitted to the container height minus the blank height, or given 0
						// when there is no blank panel.
						if (!keyboardShown) {
							materialWrapper.updateLayout(false);
						} else if (controller.getQuestionCount() == arrayIndex) {
							if (blankFillingPanel != null) {
								int availableHeight = container.getHeight()
										- blankFillingPanel.getBlankHeight();
								materialWrapper.adjustHeight(availableHeight);
							} else {
								materialWrapper.adjustHeight(0);
							}
						}
					}

					if (blankFillingPanel != null) {
						if (!keyboardShown) {
							// Losing the keyboard also clears focus from the blanks.
							blankFillingPanel.clearFocus();
						}
					}
				}
			}
		});
	}

	/**
	 * Inflating with questionContainer as the root attaches the divider at once, so it lands just
	 * above the next view added.
	 */
	private void addDivider() {
		LayoutInflater.from(getActivity()).inflate(R.layout.module_divider_horizontal,
				questionContainer);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_question;
	}

	private static LinearLayout.LayoutParams createMatchWrapParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Read from the activity's intent each time; 0 when the extra is missing.
	 */
	private int getCourseId() {
		return getActivity().getIntent().getIntExtra("course_id", 0);
	}

	/**
	 * Returns null unless Logger.hasAnswer accepts the stored user answer; callers then show empty
	 * blanks or no choice.
	 */
	private Answer getSavedAnswer() {
		QuestionIndexer info = controller.getExerciseInfo();
		UserAnswer userAnswer = info.getUserAnswer(arrayIndex);
		if (Logger.hasAnswer(userAnswer)) {
			return userAnswer.getAnswer();
		}
		return null;
	}

	/**
	 * On a failed load, the controller's current index is set to this page.
	 */
	@Override
	protected final void onLoadFailed() {
		controller.setCurrentIndex(arrayIndex);
	}

	private Question getCurrentQuestion() {
		return controller.getQuestionAt(arrayIndex);
	}

	/**
	 * Each action registered here is dispatched in onReceive; unmatched ones fall through to the
	 * base class.
	 */
	@Override
	public final ReceiverBuilder getBroadcastFilter() {
		return super
				.getBroadcastFilter()
				.register("got.question", this)
				.register("highlight.ubbview", this)
				.register("update.option.panel", this)
				.register("update.material.ui", this)
				.register("update.text.size", this)
				.register("question.answer.enable", this);
	}

	@Override
	public final void onReceive(Intent intent) {
		// Refreshing needs the view to exist; the material's selectors are refreshed only when the
		// current question has material and the wrapper exists.
		if (intent.getAction().equals("highlight.ubbview")) {
			if (getView() != null) {
				questionPanel.getUbbView().refreshSelectors();
				if (getCurrentQuestion() != null && getCurrentQuestion().getMaterial() != null
						&& materialWrapper != null) {
					materialWrapper.getUbbView().refreshSelectors();
				}
			}
		} else if (intent.getAction().equals("update.option.panel")) {
			if (getView() != null) {
				Question question = getCurrentQuestion();
				if (question == null) {
					Logger.error(this, "question == null");
				} else {
					updateAccessories(question);
				}
			}
		} else if (intent.getAction().equals("update.material.ui")) {
			// The defaults are -1 and 0 when the extras are absent.
			int arrayIndex = intent.getIntExtra("arrayIndex", -1);
			int materialId = intent.getIntExtra("material_id", 0);
			if (this.arrayIndex != arrayIndex && materialWrapper != null
					&& this.materialId == materialId) {
				materialWrapper.updateLayout(false);
			}
		} else if (intent.getAction().equals("update.text.size")) {
			onTextSizeChanged(UserSettings.getInstance().textSize);
		} else if (intent.getAction().equals("got.question")) {
			GotQuestionIntent gotQuestion = new GotQuestionIntent(intent);
			int id = gotQuestion.getQuestionId();
			// Re-renders only while this page is still loading and the arrived id matches its own
			// question.
			if (loading && id == questionId) {
				refreshQuestion();
			}
		} else if (intent.getAction().equals("question.answer.enable")) {
			// Rebuilds the options for the new enabled state, then still lets the base class
			// handle the action.
			Question question = getCurrentQuestion();
			if (question != null) {
				updateAccessories(question);
			}
			super.onReceive(intent);
		} else {
			super.onReceive(intent);
		}
	}

	@Override
	public final void applySkin() {
		super.applySkin();
		// The description colour is reapplied here only if the view has been built, because it is
		// created lazily.
		DialogManager.getInstance().applyBackground(linearContainer, R.color.bg_question);
		if (descView != null) {
			DialogManager.getInstance().applyTextColor(descView, R.color.text_question_desc);
		}
	}

	@Override
	public final void onTextSizeChanged(int sp) {
		if (materialWrapper != null) {
			materialWrapper.setTextSize(sp);
		}
		// The question panel is bound by ViewId, so it has no null check, unlike the lazy panels.
		questionPanel.setTextSize(sp);
		if (optionPanel != null) {
			optionPanel.setTextSize(sp);
		}
		if (blankFillingPanel != null) {
			blankFillingPanel.setTextSize(sp);
		}
		// Highlights are reapplied because the text layout changes with the new size.
		if (questionHelper != null) {
			questionHelper.highlight(ubbViews);
		}
	}
}
