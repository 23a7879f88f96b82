/*
 * Renders the "我的作答" (my answer) section of an essay report. The constructor hands SectionRender
 * the body built by createBody, together with the listener and display flags. When an analysis is
 * supplied, the body shows it in an essay answer view. Otherwise it shows the written answer as
 * UBB text, falling back to "你没有作答本题" ("you did not answer this question").
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.ui.shenlun.my_answer.ShenlunMyAnswerView;
import com.vallenix.android.ubb.UbbView;

public class MyAnswerRender extends SectionRender {

    public MyAnswerRender(
            Context context,
            SectionRender.Listener listener,
            boolean newTemplate,
            boolean renderWithShenpi,
            boolean showTitle,
            Answer answer,
            QuestionAnalysis questionAnalysis,
            ViewGroup plainViewPort
    ) {
        super(
                context,
                "我的作答",
                createBody(context, answer, questionAnalysis, plainViewPort),
                listener,
                newTemplate,
                renderWithShenpi,
                showTitle
        );

    }

    public static BaseSectionRender createBody(
            Context context,
            Answer answer,
            QuestionAnalysis questionAnalysis,
            ViewGroup plainViewPort
    ) {
        return new SectionBodyProvider() {
            @Override
            public View createView() {
                // A non-null analysis takes precedence, and the answer is then ignored entirely.
                if (questionAnalysis != null) {
                    ShenlunMyAnswerView shenlunMyAnswerView = new ShenlunMyAnswerView(context);
                    shenlunMyAnswerView.render(questionAnalysis, plainViewPort);
                    // The padding change waits until after attach because the view has no parent
                    // before then; top and bottom padding are kept as they were.
                    setAfterAttachCallback(v -> {
                        // Drop the parent's horizontal padding
                        View parent = (View) v.getParent();
                        parent.setPadding(
                                0,
                                parent.getPaddingTop(),
                                0,
                                parent.getPaddingBottom()
                        );
                    });
                    return shenlunMyAnswerView;
                }

                UbbView ubbView = UbbViewFactory.create(context);
                String answerText = null;
                if (answer != null) {
                    // The answer is cast to WritingAnswer, so any other Answer subtype throws
                    // ClassCastException here.
                    String a = ((WritingAnswer) answer).getAnswer();
                    if (!StringUtils.isEmpty(a)) {
                        answerText = ((WritingAnswer) answer).getAnswer();
                    }
                }
                // A null answer and an empty answer text both lead to the placeholder.
                if (StringUtils.isEmpty(answerText)) {
                    answerText = "你没有作答本题";
                }
                ubbView.setUbb(answerText);
                return ubbView;
            }
        };
    }
}
