/*
 * Builds one solution card by inflating a layout into this vertical LinearLayout and keeping its
 * child views in final fields. render fills them from a Solution and three show flags, and sets
 * the visibility of the options, explanation, keypoints and source rows on every call, so a reused
 * view keeps none of them from the previous solution. showMissing hides those rows and puts a
 * not-found message on the answer line. formatAnswer gives render the answer text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.OptionAccessory;

/**
 * One question with its solution: the question and its options, the correct answer, the
 * explanation, the keypoints and the source.
 */
public class SolutionView extends LinearLayout {

    public final UniUbbView contentView;
    public final TextView optionsView;
    public final TextView answerView;
    public final View explanationPanel;
    public final UniUbbView explanationView;
    public final TextView keypointsView;
    public final TextView sourceView;

    public SolutionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // the findViewById calls below can find them only after this line.
        LayoutInflater.from(context).inflate(R.layout.gwy_solution_view, this, true);
        contentView = findViewById(R.id.solution_content);
        optionsView = findViewById(R.id.solution_options);
        answerView = findViewById(R.id.solution_answer);
        explanationPanel = findViewById(R.id.solution_explanation_panel);
        explanationView = findViewById(R.id.solution_explanation);
        keypointsView = findViewById(R.id.solution_keypoints);
        sourceView = findViewById(R.id.solution_source);
    }

    public void render(Solution solution, boolean showKeypoints, boolean showExplanation, boolean showSource) {
        contentView.setUbb(solution.getContent());
        contentView.renderUbb(null);
        StringBuilder options = new StringBuilder();
        if (solution.getAccessories() != null) {
            for (Accessory accessory : solution.getAccessories()) {
                if (accessory instanceof OptionAccessory && ((OptionAccessory) accessory).getOptions() != null) {
                    String[] texts = ((OptionAccessory) accessory).getOptions();
                    for (int i = 0; i < texts.length; i++) {
                        // Options are lettered by index within their accessory: i = 2 gives 'A' +
                        // 2 = 'C', so "C. text". A newline goes before each option except the very
                        // first, and the letters start again at A for each accessory.
                        options.append(options.length() == 0 ? "" : "\n").append((char) ('A' + i)).append(". ").append(texts[i]);
                    }
                }
            }
        }
        optionsView.setText(options);
        // The options row is hidden when no accessory had any options.
        optionsView.setVisibility(options.length() == 0 ? GONE : VISIBLE);
        answerView.setText(getContext().getString(R.string.solution_correct_answer, formatAnswer(solution.getCorrectAnswer())));

        // The explanation needs both the flag and a body that Solution.isEmptyUbb does not call
        // empty; otherwise the panel is hidden and nothing is rendered into it.
        boolean explanation = showExplanation && !Solution.isEmptyUbb(solution.solution);
        explanationPanel.setVisibility(explanation ? VISIBLE : GONE);
        if (explanation) {
            explanationView.setUbb(solution.solution);
            explanationView.renderUbb(null);
        }

        StringBuilder keypoints = new StringBuilder();
        if (solution.keypoints != null) {
            for (IdName keypoint : solution.keypoints) {
                // Names are joined with the ideographic comma, so keypoints named "x" and "y" read
                // "x、y".
                keypoints.append(keypoints.length() == 0 ? "" : "、").append(keypoint.getName());
            }
        }
        keypointsView.setVisibility(showKeypoints && keypoints.length() > 0 ? VISIBLE : GONE);
        // The text is set even when the row is hidden, and the flag hides the row when there are
        // no keypoints.
        keypointsView.setText(getContext().getString(R.string.solution_keypoints, keypoints));

        // A source of only whitespace counts as none, and a hidden source row has its text
        // cleared.
        boolean source = showSource && solution.source != null && !solution.source.trim().isEmpty();
        sourceView.setVisibility(source ? VISIBLE : GONE);
        sourceView.setText(source ? getContext().getString(R.string.solution_source, solution.source) : "");
    }

    /** No solution came for the question. */
    public void showMissing() {
        contentView.setUbb("");
        optionsView.setVisibility(GONE);
        explanationPanel.setVisibility(GONE);
        keypointsView.setVisibility(GONE);
        sourceView.setVisibility(GONE);
        // The answer view is not hidden, so the not-found message is what remains visible.
        answerView.setText(R.string.solution_not_found);
    }

    /** A choice as its option letters ("AC"), blanks joined by commas; "" for none. */
    public static String formatAnswer(Answer answer) {
        StringBuilder text = new StringBuilder();
        if (answer instanceof ChoiceAnswer) {
            // Each choice index becomes a letter, so choices {0, 2} give "AC". A null answer or an
            // answer of any other type leaves the text "".
            for (int choice : ((ChoiceAnswer) answer).getChoiceArr()) {
                text.append((char) ('A' + choice));
            }
        } else if (answer instanceof BlankFillingAnswer && ((BlankFillingAnswer) answer).getBlanks() != null) {
            // Blanks are joined with the fullwidth comma, so {"x", "y"} gives "x，y".
            text.append(String.join("，", ((BlankFillingAnswer) answer).getBlanks()));
        }
        return text.toString();
    }
}
