/*
 * Builds the choice-option panel for a question section, or returns null when the question should
 * not show options. The static helpers find the option strings in the question's accessories and
 * decide visibility from the question type. createView chains these helpers and binds the user's
 * answer and the correct answer. processOptionUbb is a separate step run on an already-built panel
 * to attach scrolling and mark processing to each option's rich-text view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.OptionAccessory;
import com.vallenix.android.business.question.data.accessory.RichOptionAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.question.common.view.OptionItemView;
import com.vallenix.android.question.common.view.OptionPanel;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.ubb.UbbView;

public class OptionPanelHelper extends SectionBodyProvider {

    public Context context;
    public int questionType;
    public Accessory[] accessories;
    /**
     * Cast to ChoiceAnswer in createView, so both answers must be ChoiceAnswer instances or null.
     */
    public Answer userAnswer;
    public Answer correctAnswer;

    public OptionPanelHelper(Context context, int questionType, Accessory[] accessories,
                             Answer userAnswer, Answer correctAnswer) {
        this.context = context;
        this.questionType = questionType;
        this.accessories = accessories;
        this.userAnswer = userAnswer;
        this.correctAnswer = correctAnswer;
    }

    public static void processOptionUbb(final Activity activity,
                                        View root, Solution solution, ViewGroup scrollView) {
        // Only OptionPanel roots are processed; any other view, or null, returns at once.
        if (!(root instanceof OptionPanel)) {
            return;
        }
        OptionPanel optionPanel = (OptionPanel) root;
        for (int i = 0; i < optionPanel.getChildCount(); ++i) {
            View child = optionPanel.getChildAt(i);
            if (child instanceof OptionItemView) {
                OptionItemView optionItemView = (OptionItemView) child;
                UbbView ubbView = optionItemView.getContentView();
                // Options without a content view are skipped.
                if (ubbView == null) {
                    continue;
                }

                ubbView.setScrollView(scrollView);
                UbbMarkProcessor processor = new UbbMarkProcessor(ContextUtils.from(activity),
                        String.format("option_%s_%s", solution.getId(), i));
                UbbMarkProcessor.register(ContextUtils.from(activity), solution, processor);
                processor.process(ubbView);
            }
        }
    }

    public static String[] getOptionsOf(Accessory accessory) {
        // Either accessory kind supplies options; any other kind yields null.
        if (accessory instanceof OptionAccessory) {
            OptionAccessory optionAccessory = (OptionAccessory) accessory;
            return optionAccessory.getOptions();
        } else if (accessory instanceof RichOptionAccessory) {
            RichOptionAccessory richOptionAccessory = (RichOptionAccessory) accessory;
            return richOptionAccessory.getOptions();
        }
        return null;
    }

    public static String[] getOptionsFrom(Accessory[] accessories) {
        if (accessories == null) {
            return null;
        }
        // Type 101 is searched first, and type 102 is tried only when no 101 accessory exists.
        Accessory accessory = ListUtils.findByType(accessories, 101);
        if (accessory == null) {
            accessory = ListUtils.findByType(accessories, 102);
        }
        return accessory == null ? null : getOptionsOf(accessory);
    }

    public static boolean shouldShowOptions(int questionType, Accessory[] accessories) {
        // Non-choice types and special types never show options.
        if (!ChoiceTypeUtils.isChoiceType(questionType)) {
            return false;
        }
        if (SpecialTypeUtils.isSpecialType(questionType)) {
            return false;
        }
        String[] options = getOptionsFrom(accessories);
        // Fixed-option types show the panel even when no options are found; other types need a
        // non-empty options array.
        return ChoiceTypeUtils.isFixedOptionType(questionType) || !EmptyChecker.isEmptyObject(options);
    }

    @Override
    public View createView() {
        if (!shouldShowOptions(questionType, accessories)) {
            // Null means this section contributes no view.
            return null;
        }

        // For fixed-option types this may be null, and it is passed to bindData as it is.
        String[] options = getOptionsFrom(accessories);
        OptionPanel optionPanel = OptionPanel.create(context, questionType);
        optionPanel.bindData(questionType, options, (ChoiceAnswer) userAnswer,
                (ChoiceAnswer) correctAnswer);
        return optionPanel;
    }
}
