/*
 * Builds the answer block of a solution screen and rebuilds it from scratch on every update call.
 * update stores its arguments, clears all children, and then picks one branch. A non-empty
 * answerText becomes a plain text view. A type 1 question gets a choice tip, but only when the
 * delegate asks for it. Objective types get a sentence with the correct answer coloured, plus the
 * user's answer when it is wrong. Other types get a rich-text section. update uses the inflater
 * saved in init. onApplyTheme replays update with the stored arguments, and setTextSize forwards
 * the size to whichever child references exist.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.RichTextAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import unnamed.AnswerStatusHelper;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.Strings;
import unnamed.TextSizeAdjustable;
import unnamed.ThemeRefreshable;

public class SolutionAnswerView extends FbLinearLayout implements ThemeRefreshable, TextSizeAdjustable {
    private ChoiceTipDelegate delegate;
    private LayoutInflater inflater;
    private SolutionSectionUbbView ubbView;
    private TextView answerTextView;
    private ChoiceTipView choiceTipView;
    private int questionIndex;
    private QuestionWithSolution question;
    private boolean showUserAnswer;
    private String answerText;

    /**
     * Tip row with a correct and an error icon, each with its own label, styled separately from
     * the outer answer text.
     */
    static class ChoiceTipView extends FbLinearLayout implements ThemeRefreshable, TextSizeAdjustable {
        private ImageView correctIcon;
        private TextView correctText;
        private ImageView errorIcon;
        private TextView errorText;

        public ChoiceTipView(Context context) {
            super(context);
        }

        public ChoiceTipView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public ChoiceTipView(Context context, AttributeSet attributeSet, int defStyle) {
            super(context, attributeSet, defStyle);
        }

        @Override
        protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);
            View choiceTipView = inflater.inflate(R.layout.view_solution_answer_single_choice_tip, this);
            this.correctIcon = (ImageView) choiceTipView.findViewById(R.id.solution_choice_tip_correct_img);
            this.correctText = (TextView) choiceTipView.findViewById(R.id.solution_choice_tip_correct_text);
            this.errorIcon = (ImageView) choiceTipView.findViewById(R.id.solution_choice_tip_error_img);
            this.errorText = (TextView) choiceTipView.findViewById(R.id.solution_choice_tip_error_text);
        }

        @Override
        public final void setTextSize(int textSize) {
            DensityUtils.applyTextSize(this.correctText, textSize);
            DensityUtils.applyTextSize(this.errorText, textSize);
        }

        @Override
        public final void onApplyTheme() {
            super.onApplyTheme();
            DialogManager theme = DialogManager.getInstance();
            theme.applyTextColor(this.correctText, R.color.text_content);
            theme.applyTextColor(this.errorText, R.color.text_content);
            // The View overload sets the background drawable
            theme.applyBackground((View) this.correctIcon, R.drawable.answer_correct_tip_circle);
            theme.applyBackground((View) this.errorIcon, R.drawable.answer_wrong_tip_circle);
        }
    }

    /**
     * Consulted only for type 1 questions with empty answer text. Returning true adds a
     * ChoiceTipView, and a null delegate counts as false.
     */
    public interface ChoiceTipDelegate {
        boolean showChoiceTip();
    }

    public SolutionAnswerView(Context context) {
        super(context);
    }

    public SolutionAnswerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SolutionAnswerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setDelegate(ChoiceTipDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        this.inflater = inflater;
    }

    /**
     * Arguments are stored before any view work so that onApplyTheme can replay the same call.
     * Branch order matters: non-empty answerText wins over every question type, then type 1, then
     * objective types, then the rich-text fallback. The fallback adds nothing when the correct
     * answer is null, is not rich text, or has empty text.
     */
    public final void update(int questionIndex, QuestionWithSolution question, boolean showUserAnswer, String answerText) {
        this.questionIndex = questionIndex;
        this.question = question;
        this.showUserAnswer = showUserAnswer;
        this.answerText = answerText;
        // Clearing first stops repeated calls, including replays from onApplyTheme, from stacking
        // old answer views.
        removeAllViews();
        if (!Strings.INSTANCE.isEmpty(answerText)) {
            this.answerTextView = (TextView) this.inflater.inflate(R.layout.view_solution_answer, this).findViewById(R.id.view_answer_text);
            this.answerTextView.setText(answerText);
        } else if (question.getType() == 1) {
            if (this.delegate == null ? false : this.delegate.showChoiceTip()) {
                this.choiceTipView = new ChoiceTipView(getContext());
                addView(this.choiceTipView);
            }
        } else if (Logger.isObjectiveType(question.getType())) {
            this.answerTextView = (TextView) this.inflater.inflate(R.layout.view_solution_answer, this).findViewById(R.id.view_answer_text);
            // The separator handed to formatAnswer is a comma only for types flagged by
            // needsAnswerSeparator; otherwise it stays empty.
            String separator = "";
            if (AnswerStatusHelper.needsAnswerSeparator(question.getType())) {
                separator = ",";
            }
            String correctAnswerStr = AnswerStatusHelper.formatAnswer(question.getType(), question.getCorrectAnswer(), separator);
            SpannableString solutionString;
            // The user's answer is added only when requested, present and wrong; every other case
            // falls back to the correct-answer-only sentence.
            if (showUserAnswer && question.getUserAnswer() != null && question.getUserAnswer().getAnswer() != null && !question.isCorrect()) {
                String userAnswerStr = AnswerStatusHelper.formatAnswer(question.getType(), question.getUserAnswer().getAnswer(), separator);
                solutionString = new SpannableString(String.format("正确答案是%s，你的答案是%s。", new Object[]{correctAnswerStr, userAnswerStr}));
                // The offsets follow the fixed text. The five-character prefix puts the correct
                // answer at index 5, and the six characters between the answers put the user
                // answer at correct length + 11. Ending at length - 1 leaves the final full stop
                // uncoloured. For correct "AB" and user "C", the string has 15 chars: spans are
                // 5..7 and 13..14. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                solutionString.setSpan(new ForegroundColorSpan(getCorrectColor()), 5, correctAnswerStr.length() + 5, 17);
                solutionString.setSpan(new ForegroundColorSpan(Logger.getColor(getContext(), R.color.text_answer_wrong)), correctAnswerStr.length() + 11, solutionString.length() - 1, 17);
            } else {
                solutionString = new SpannableString(String.format("正确答案是%s。", new Object[]{correctAnswerStr}));
                // Same rule without the user part: for correct answer "B" the string has 7 chars
                // and the span covers index 5 only.
                solutionString.setSpan(new ForegroundColorSpan(getCorrectColor()), 5, solutionString.length() - 1, 17);
            }
            this.answerTextView.setText(solutionString);
        } else {
            Answer answer = question.getCorrectAnswer();
            if (answer != null && AnswerStatusHelper.isRichTextType(answer.getType())) {
                this.ubbView = new SolutionSectionUbbView(getContext());
                // The cast relies on isRichTextType implying a RichTextAnswer. ubbView is assigned
                // even when the text is empty and the view is not added.
                String richAnswer = ((RichTextAnswer) question.getCorrectAnswer()).getAnswer();
                if (!TextUtils.isEmpty(richAnswer)) {
                    this.ubbView.bindUbb("答案", questionIndex, richAnswer);
                    addView(this.ubbView);
                }
            }
        }
    }

    private int getCorrectColor() {
        return Logger.getColor(getContext(), R.color.text_answer_correct);
    }

    @Override
    public final void onApplyTheme() {
        super.onApplyTheme();
        if (this.answerTextView != null) {
            getThemePlugin().applyTextColor(this.answerTextView, R.color.text_content);
            update(this.questionIndex, this.question, this.showUserAnswer, this.answerText);
        }
    }

    @Override
    public final void setTextSize(int textSize) {
        if (this.ubbView != null) {
            this.ubbView.setTextSize(textSize);
        }
        if (this.answerTextView != null) {
            DensityUtils.applyTextSize(this.answerTextView, textSize);
        }
        if (this.choiceTipView != null) {
            this.choiceTipView.setTextSize(textSize);
        }
    }
}
