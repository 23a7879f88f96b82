/*
 * Builds the solution section of a multi-stage question as a vertical layout: an optional
 * description panel with a divider, then the user's answer shown against the correct one. The
 * option accessory is looked up among the solution's accessories and passed to every option view.
 * The correct answer's type decides whether a grouped view or a single user and correct pair is
 * used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.accessory.MultiStageOptionAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.AnswerSet;
import com.vallenix.android.business.question.data.answer.StageAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.question.common.view.MultiStageOptionGroupView;
import com.vallenix.android.question.common.view.MultiStageOptionView;
import com.vallenix.android.question.common.view.QuestionDescPanel;

public class MultiStageSolutionRenderer extends BaseSectionRender {
    public final Context context;
    public final Solution solution;
    public final Answer answer;

    public MultiStageSolutionRenderer(Context context, Solution solution, Answer answer) {
        this.context = context;
        this.solution = solution;
        this.answer = answer;
    }

    public static boolean isMultiStageType(int type) {
        return type == 85 || type == 86;
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The description panel and its divider appear only when the solution has content text.
        if(!EmptyChecker.isEmptyText(solution.getContent())){
            QuestionDescPanel questionDescPanel = new QuestionDescPanel(context);
            questionDescPanel.render(solution, null, null);
            questionDescPanel.setPadding(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(17.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(20.0F));
            ViewUtils.addChild(layout, questionDescPanel);
            View splitLine = new View(context);
            splitLine.setBackgroundColor(context.getResources().getColor(R.color.fb_catskill_white));
            ViewUtils.addChild(layout, splitLine);
            // The divider is 10dp high, converted to pixels.
            ViewUtils.setHeight(splitLine, DensityUtils.dpToPx(10.0F));
        }
        // Takes the accessory with type 113 and casts it to the multi-stage option kind; the cast
        // fails if another kind carries that type.
        MultiStageOptionAccessory accessory = (MultiStageOptionAccessory) ListUtils.findByType(solution.getAccessories(), 113);
        // The user's answer is cast to the same class as the correct answer, so both must be
        // AnswerSet or both StageAnswer, or a ClassCastException is thrown.
        if (solution.getCorrectAnswer() instanceof AnswerSet) {
            final MultiStageOptionGroupView optionGroupView = new MultiStageOptionGroupView(layout.getContext());
            ViewUtils.addChild(layout, optionGroupView);
            optionGroupView.render(accessory, (AnswerSet)answer, (AnswerSet)solution.getCorrectAnswer(), true);
        } else {
            ViewUtils.addChild(layout, createAnswerView(context, accessory, (StageAnswer)answer, (StageAnswer)solution.getCorrectAnswer()));
        }
        return layout;
    }

    public static View createAnswerView(Context context, MultiStageOptionAccessory accessory,
                                         StageAnswer answer, StageAnswer correct) {
        // Inflated without a parent, so the layout params of the XML root are not applied until
        // the view is added.
        final View parentView = LayoutInflater.from(context).inflate(R.layout.
                solution_multi_stage_answer_view, null, false);
        final MultiStageOptionView optionView = parentView .findViewById(R.id.user_answer);
        optionView.render(accessory, answer, correct, true);
        final MultiStageOptionView optionView2 = parentView.findViewById(R.id.correct_answer);
        // The correct answer is rendered against itself, so this view shows the reference answer
        // alone.
        optionView2.render(accessory, correct, correct, true);
        return parentView;
    }
}
