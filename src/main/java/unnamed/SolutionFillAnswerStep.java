/*
 * Renders the correct answer of a fill-in-the-blank solution as a section view. The blank strings
 * come from the solution's correct answer when the view is constructed. createView inflates a
 * layout, loads solution.content into a UbbView and writes each blank, in order, into the matching
 * "fput" element. fillBlanks is static and takes a style mapper so each blank index can get its
 * own style.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ubb.latex.element.FputElement;
import com.vallenix.android.ubb.latex.element.LatexElement;

import java.util.List;

public class SolutionFillAnswerStep extends BaseSectionRender {
    public Solution solution;
    public Context context;
    public ScrollView scrollView;
    public final String[] blanks;

    public SolutionFillAnswerStep(Context context, Solution solution, ScrollView scrollView) {
        // Blanks are resolved once here and kept in the final field.
        this(context, getBlanks2(solution), solution, scrollView);
    }

    public static String[] getBlanks2(Solution solution) {
        // Type 81 is cast to FillingCommutativeAnswer directly, so another answer class there
        // throws ClassCastException; a null answer gives null blanks. For other types only a
        // BlankFillingAnswer yields blanks.
        if (solution.type == 81) {
            FillingCommutativeAnswer fillingCommutativeAnswer = (FillingCommutativeAnswer) solution.correctAnswer;
            return fillingCommutativeAnswer != null ? fillingCommutativeAnswer.getCorrectAnswer() : null;
        }
        Answer correctAnswer = solution.correctAnswer;
        if (correctAnswer instanceof BlankFillingAnswer) {
            return ((BlankFillingAnswer) correctAnswer).getBlanks();
        }
        return null;
    }

    public static void fillBlanks(UbbView ubbView, String[] blanks, final ValueMapper<Integer, FputElement.Style> styleProvider) {
        // Null or empty blanks leave the view as is.
        if (EmptyChecker.isEmptyObject(blanks)) {
            return;
        }

        List<UbbElement> elements = ubbView.findElements("fput");
        // Pairs elements and blanks by index and stops at the shorter list: 3 elements and 2
        // blanks fill only the first two. A non-FputElement at index i uses up blank i without
        // showing it.
        for (int i = 0; i < elements.size() && i < blanks.length; i++) {
            UbbElement ubbElement = elements.get(i);
            if (ubbElement instanceof FputElement) {
                FputElement fper = (FputElement) ubbElement;
                fper.setAnswer(blanks[i]);
                fper.style = styleProvider.apply(i);
            }
        }
    }

    public SolutionFillAnswerStep(Context context, String[] blanks, Solution solution, ScrollView scrollView) {
        this.solution = solution;
        this.context = context;
        this.scrollView = scrollView;
        this.blanks = blanks;
    }

    @Override
    public View createView() {
        // The scroll view is passed only for layout params; the view is not attached.
        View answerRoot = LayoutInflater.from(context).inflate(R.layout.solution_step_fill_answer, scrollView, false);
        UbbView ubbView = (UbbView) answerRoot.findViewById(R.id.correct_answer_ubb);
        ubbView.setLatexStyle(LatexElement.Style.SOLUTION);
        ubbView.setTextColor(context.getResources().getColor(R.color.question_content_text_color));
        // The content must be set before fillBlanks, because the fput elements are found in it.
        ubbView.setUbb(solution.content);
        ubbView.setSelectable(true);
        ubbView.setScrollView(scrollView);
        // Every blank gets the IDLE style here.
        fillBlanks(ubbView, blanks, new ValueMapper<Integer, FputElement.Style>() {
            @Override
            public FputElement.Style apply(Integer integer) {
                return FputElement.Style.IDLE;
            }
        });
        return answerRoot;
    }
}
