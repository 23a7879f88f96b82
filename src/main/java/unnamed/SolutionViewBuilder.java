/*
 * Builds a read-only solution view for the four question type codes 77 to 80 by stacking child
 * views in a vertical LinearLayout. createView switches on the solution type and combines helpers
 * that parse UBB content and style its blanks. Blanks are styled by comparing the user's Answer
 * with solution.correctAnswer. Each helper checks the runtime answer type and falls back to null
 * or empty sets, so mismatched answer classes change the styling rather than the layout order. Any
 * other type yields an empty layout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.OptionAccessory;
import com.vallenix.android.business.question.data.accessory.StepQuoteAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.business.question.data.answer.EnumAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.question.common.view.yanyu.WordClassifyQuestionView;
import com.vallenix.android.question.common.view.yanyu.WordWeightQuestionView;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ubb.render.inputrenders.BlankStyle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SolutionViewBuilder extends BaseSectionRender {

    public final Context context;
    public final Solution solution;
    public final Answer answer;

    public SolutionViewBuilder(Context context, Solution solution, Answer answer) {
        this.context = context;
        this.solution = solution;
        this.answer = answer;
    }

    /**
     * Matches exactly the four codes that have a branch in createView, so both lists must change
     * together.
     */
    public static boolean isSupportedType(int type) {
        switch (type) {
            case 79:
            case 78:
            case 80:
            case 77:
                return true;
            default:
                return false;
        }

    }

    @Override
    public View createView() {
        // Views are stacked in the order they are added: content, then the marked answer, then the
        // correct answer.
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        switch (solution.getType()) {
            // Type 79 shows content, then the word-weight options, then answer text formatted from
            // option accessory 101 and the correct choice, which is null when the correct answer
            // is not a ChoiceAnswer.
            case 79: {
                addContentView(rootView, solution);
                View optionsView = createWordWeightView(context, solution, answer);
                ViewUtils.addView(rootView, optionsView);
                OptionAccessory optionAccessory = (OptionAccessory) ListUtils.getAccessory(solution.getAccessories(), 101);
                final CharSequence answerText = WordWeightQuestionView.formatAnswer(
                        optionAccessory, (solution.correctAnswer instanceof ChoiceAnswer) ? (ChoiceAnswer) solution.correctAnswer : null);
                addAnswerView(rootView, answerText);
                break;
            }
            // Type 78 adds only the content and the word-classify view, with no answer row.
            case 78: {
                addContentView(rootView, solution);
                View optionsView = createWordClassifyView(context, solution, answer);
                ViewUtils.addView(rootView, optionsView);
                break;
            }
            // Type 80 shows the content with its inputs through createBlankFillingView, so
            // addContentView is not called. The 25dp bottom padding separates it from the answer
            // row.
            case 80: {
                View optionsView = createBlankFillingView(context, solution, answer);
                ViewUtils.addView(rootView, optionsView);
                optionsView.setPadding(DensityUtils.dp2px(15),
                        DensityUtils.dp2px(15),
                        DensityUtils.dp2px(15),
                        DensityUtils.dp2px(25));


                if (solution.correctAnswer instanceof BlankFillingAnswer) {
                    // Correct blanks are joined with spaces, e.g. ["3", "5"] gives "3 5". In the
                    // else branch the row is added with null, so its answer text stays hidden.
                    CharSequence blanks = StringUtils.join(((BlankFillingAnswer) solution.correctAnswer).getBlanks(), ' ');
                    addAnswerView(rootView, blanks);
                } else {
                    addAnswerView(rootView, null);
                }
                break;
            }
            // For type 77, blanks are compared as string keys. Each set stays empty when that
            // answer is not an EnumAnswer or has no blanks.
            case 77: {
                Set<String> userBlanks = new HashSet<>();
                if (answer instanceof EnumAnswer) {
                    if (EmptyChecker.isNotEmptyObject(((EnumAnswer) answer).getBlanks())) {
                        userBlanks.addAll(Arrays.asList(((EnumAnswer) answer).getBlanks()));
                    }
                }

                Set<String> correctBlanks = new HashSet<>();
                if (solution.correctAnswer instanceof EnumAnswer) {
                    if (EmptyChecker.isNotEmptyObject(((EnumAnswer) solution.correctAnswer).getBlanks())) {
                        correctBlanks.addAll(Arrays.asList(((EnumAnswer) solution.correctAnswer)
                                .getBlanks()));
                    }
                }

                // Marks the user's picks. A key in both sets is CORRECT and a key picked only by
                // the user is WRONG. Correct-but-unpicked keys and all others are NOP.
                View contentView = createFillBlankView(context, solution, item -> {
                    if (userBlanks.contains(item) && correctBlanks.contains(item)) {
                        return BlankStyle.CORRECT;
                    } else if (correctBlanks.contains(item)) {
                        return BlankStyle.NOP;
                    } else if (userBlanks.contains(item)) {
                        return BlankStyle.WRONG;
                    }
                    return BlankStyle.NOP;
                });
                ViewUtils.addView(rootView, contentView);
                contentView.setPadding(DensityUtils.dp2px(15),
                        DensityUtils.dp2px(15),
                        DensityUtils.dp2px(15),
                        DensityUtils.dp2px(25));

                // The optional step text from accessory 107 is added only when it is non-empty, as
                // grey 15sp text with 6dp line spacing.
                StepQuoteAccessory accessory = (StepQuoteAccessory) ListUtils.findAccessory(solution.getAccessories(), 107);
                if (accessory != null && !TextUtils.isEmpty(accessory.content)) {
                    UbbView ubbView = UbbViewFactory.create(rootView.getContext());
                    ubbView.setUbb(accessory.content);
                    ubbView.setTextColor(0xffa4a8b4);
                    ubbView.setTextSize(DensityUtils.sp2px(15));
                    ubbView.setLineSpacing(DensityUtils.dp2px(6));

                    ubbView.setPadding(DensityUtils.dp2px(15),
                            0,
                            DensityUtils.dp2px(15),
                            DensityUtils.dp2px(25));

                    ViewUtils.addView(rootView, ubbView);
                }

                // A null text hides the row's answer text. The second fill-blank view below it
                // marks only the correct keys.
                addAnswerView(rootView, null);

                View answerView = createFillBlankView(context, solution, item -> {
                    if (correctBlanks.contains(item)) {
                        return BlankStyle.CORRECT;
                    }
                    return BlankStyle.NOP;
                });

                ViewUtils.addView(rootView, answerView);
                answerView.setPadding(DensityUtils.dp2px(15),
                        DensityUtils.dp2px(8),
                        DensityUtils.dp2px(15),
                        0);
                break;
            }
            default:
                break;
        }
        return rootView;
    }

    /**
     * correct_answers is shown only when the text is non-empty. Its text is set even when it is
     * hidden.
     */
    public final void addAnswerView(final ViewGroup rootView, CharSequence blanks) {
        final View answersView = LayoutInflater.from(context).inflate(R.layout.solution_yanyu_answer_vew, rootView, false);
        ViewBinder viewBinder = new ViewBinder(answersView);
        viewBinder.setVisible(R.id.correct_answers, EmptyChecker.isNotEmptyText(blanks));
        viewBinder.setText(R.id.correct_answers, blanks);
        ViewUtils.addView(rootView, answersView);
    }

    /**
     * Skips the view entirely for empty content. Padding is applied after the view is added.
     */
    public final void addContentView(ViewGroup rootView, Question question) {
        if (!TextUtils.isEmpty(question.getContent())) {
            UbbView contentView = UbbViewFactory.create(rootView.getContext());
            contentView.setUbb(question.getContent());
            ViewUtils.addView(rootView, contentView);
            contentView.setPadding(DensityUtils.dp2px(15),
                    DensityUtils.dp2px(15),
                    DensityUtils.dp2px(15),
                    0);
        }
    }

    /**
     * Styles each "input" element of type 2 with a non-negative index. It shows the user's blank
     * at that index, marked CORRECT only when it equals a non-empty correct blank and WRONG
     * otherwise. For example, user ["3", "x"] against correct ["3", "5"] marks index 0 CORRECT and
     * index 1 WRONG. Nothing is styled when there are no correct blanks.
     */
    public View createBlankFillingView(Context context, Solution solution, Answer answer) {
        UbbView ubbView = UbbViewFactory.create(context);
        ubbView.setUbb(solution.getContent());

        BlankFillingAnswer blankFillingAnswer;
        if (answer instanceof BlankFillingAnswer) {
            blankFillingAnswer = (BlankFillingAnswer) answer;
        } else {
            blankFillingAnswer = null;
        }

        BlankFillingAnswer correctBlankFillingAnswer;
        if (solution.correctAnswer instanceof BlankFillingAnswer) {
            correctBlankFillingAnswer = (BlankFillingAnswer) solution.correctAnswer;
        } else {
            correctBlankFillingAnswer = null;
        }

        if (correctBlankFillingAnswer != null
                && !EmptyChecker.isEmptyObject(correctBlankFillingAnswer.getBlanks())) {
            List<UbbElement> ubbElements = ubbView.findElements("input");
            for (UbbElement element : ubbElements) {
                if (element instanceof InputElement) {
                    InputElement inputElement = (InputElement) element;
                    if (inputElement.getInputInfo() != null
                            && inputElement.getInputInfo().getType() == 2
                            && inputElement.getInputInfo().getIndex() >= 0) {
                        int index = inputElement.getInputInfo().getIndex();

                        // A missing or too-short user array leaves userAnswer null, which is
                        // marked WRONG and shown as empty input.
                        String userAnswer = null;
                        if (blankFillingAnswer != null && EmptyChecker.isNotEmptyObject(blankFillingAnswer.getBlanks())
                                && blankFillingAnswer.getBlanks().length > index) {
                            userAnswer = blankFillingAnswer.getBlanks()[index];
                        }

                        String correctAnswer = null;
                        // An index past the correct array leaves correctAnswer null, so that input
                        // is marked WRONG.
                        if (correctBlankFillingAnswer.getBlanks().length > index) {
                            correctAnswer = correctBlankFillingAnswer.getBlanks()[index];
                        }
                        if (TextUtils.equals(userAnswer, correctAnswer) && !TextUtils.isEmpty(correctAnswer)) {
                            inputElement.setBlankStyle(BlankStyle.CORRECT);
                        } else {
                            inputElement.setBlankStyle(BlankStyle.WRONG);
                        }

                        inputElement.setInputText(userAnswer);
                    }

                }
            }
        }

        return ubbView;
    }

    /**
     * Styles every "fblank" element by passing its blank key through fen. Each element is cast to
     * FillBlankElement.
     */
    public final View createFillBlankView(Context context, Solution solution, Mapper<String, BlankStyle> fen) {
        UbbView ubbView = UbbViewFactory.create(context);
        ubbView.setUbb(solution.getContent());
        List<UbbElement> ubbElements = ubbView.findElements("fblank");
        for (UbbElement element : ubbElements) {
            FillBlankElement fillBlankElement = (FillBlankElement) element;
            fillBlankElement.setBlankStyle(fen.apply(fillBlankElement.getBlankInfo().getKey()));
        }
        return ubbView;
    }

    /**
     * Returns null when accessory 101 is missing or has no options. Both answers are passed cast
     * to BlankFillingAnswer.
     */
    public View createWordClassifyView(Context context, Solution solution, Answer answer) {
        WordClassifyQuestionView view = new WordClassifyQuestionView(context);
        OptionAccessory optionAccessory = (OptionAccessory) ListUtils.getAccessory(solution.getAccessories(), 101);
        if (optionAccessory != null) {
            if (!EmptyChecker.isEmptyObject(optionAccessory.getOptions())) {
                view.setData(
                        Arrays.asList(optionAccessory.getOptions()),
                        (BlankFillingAnswer) answer,
                        (BlankFillingAnswer) solution.correctAnswer);
                return view;
            }
        }
        return null;
    }

    /**
     * Needs at least two options, otherwise it returns null. Answers that are not a ChoiceAnswer
     * are passed as null.
     */
    public View createWordWeightView(Context context, Solution solution, Answer answer) {
        WordWeightQuestionView view = new WordWeightQuestionView(context);
        OptionAccessory accessory = (OptionAccessory) ListUtils.getAccessory(solution.getAccessories(), 101);
        if (accessory != null) {
            if (!EmptyChecker.isEmptyObject(accessory.getOptions()) && accessory.getOptions().length >= 2) {
                view.setData(accessory, (answer instanceof ChoiceAnswer) ? (ChoiceAnswer) answer : null,
                        (solution.correctAnswer instanceof ChoiceAnswer) ? (ChoiceAnswer) solution.correctAnswer : null);
                return view;
            }
        }
        return null;
    }
}
