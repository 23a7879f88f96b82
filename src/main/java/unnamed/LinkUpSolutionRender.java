/*
 * Builds the solution view for a link-up question: a vertical layout holding two titled sections.
 * The first binds the user's answer with the correct answer, and the second, collapsible, binds
 * the correct answer with itself. Each section draws its own LinkUpView through LinkUpViewBinder,
 * sharing the accessory found once in the solution's accessories.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.accessory.LinkUpAccessory;
import com.vallenix.android.business.question.data.answer.AnswerSet;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.view.linkup.LinkUpView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class LinkUpSolutionRender extends BaseSectionRender {
    public final Context context;
    public final Solution solution;
    public final AnswerSet answerSet;

    public LinkUpSolutionRender(Context context, Solution solution, AnswerSet answerSet) {
        this.context = context;
        this.solution = solution;
        this.answerSet = answerSet;
    }

    @Override
    public View createView() {
        // The match is cast to LinkUpAccessory, so an accessory of another class found under these
        // codes throws ClassCastException here.
        LinkUpAccessory accessory = (LinkUpAccessory) ListUtils.findAccessory(solution.getAccessories(),
                Arrays.asList(116, 112));
        AnswerSet correctAnswer = (AnswerSet) solution.getCorrectAnswer();
        List<BaseSectionRender> itemRenders = new LinkedList<>();
        itemRenders.add(new SectionRender(context, "你的答案", new BaseSectionRender() {
            @Override
            public View createView() {
                LinkUpView linkUpView = new LinkUpView(context);
                // The user's answer goes first, with the correct answer as the second argument.
                new LinkUpViewBinder(linkUpView, accessory).bind(answerSet, correctAnswer);
                return linkUpView;
            }
        }));
        BaseSectionRender correctAnswerRender = new SectionRender(context, "正确答案", new BaseSectionRender() {
            @Override
            public View createView() {
                LinkUpView linkUpView = new LinkUpView(context);
                // The correct answer is passed as both arguments, so this section shows it on its
                // own.
                new LinkUpViewBinder(linkUpView, accessory).bind(correctAnswer, correctAnswer);
                return linkUpView;
            }
        });
        // Only this section is marked collapsible.
        correctAnswerRender.setCollapsible(true);
        itemRenders.add(correctAnswerRender);
        LinearLayout layout = new FbLinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Sections are rendered in list order: the user's answer above, the correct answer below.
        RenderHelper.renderAll(layout, itemRenders);
        return layout;
    }

    /**
     * True only for question type codes 84 and 91.
     */
    public static boolean isLinkUpType(int questionType) {
        return questionType == 84 || questionType == 91;
    }
}
