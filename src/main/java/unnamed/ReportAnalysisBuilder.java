/*
 * Turns a question's analysis trees into tagged display text. The constructor flattens the input
 * tree into its leaf inputs and the score tree into leaf scores that have rules, then builds text
 * where each input's content is wrapped in highlight [em] or underline [u] tags chosen by the rule
 * types of the scores it references, with a score tag after each run. Scores must be collected
 * before the text is built, because every rule lookup searches scoreAnalyses; scores rendered as
 * popups end up in popupScores.
 */
package unnamed;

import android.text.TextUtils;

import com.vallenix.android.question.common.data.shenlun.report.InputAnalysis;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.data.shenlun.report.ScoreAnalysis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportAnalysisBuilder extends BaseViewModel {

    /**
     * Stays empty only when no analysis was given; after analyze it is at least "[p][/p]".
     */
    public String content = "";
    public List<InputAnalysis> inputAnalyses = new ArrayList<>();
    public List<ScoreAnalysis> scoreAnalyses = new ArrayList<>();
    /**
     * Receives a score each time a popup tag is appended for it.
     */
    public List<ScoreAnalysis> popupScores = new ArrayList<>();
    public String answer;

    public ReportAnalysisBuilder(String answer, QuestionAnalysis questionAnalysis) {
        this.answer = answer;
        // With no analysis the lists stay empty and getDisplayText falls back to the answer.
        if (questionAnalysis == null) {
            return;
        }
        analyze(questionAnalysis.getInputAnalysis(), questionAnalysis.getScoreAnalysis());
    }

    public final void collectInputs(List<InputAnalysis> inputAnalyses, InputAnalysis inputAnalysis) {
        if (inputAnalysis == null) {
            return;
        }
        InputAnalysis[] children = inputAnalysis.getChildren();
		// Only leaves are kept; an input with children contributes just its descendants, depth
		// first.
		if (!CollectionUtils.isEmpty(children)) {
			for (InputAnalysis child : children) {
				collectInputs(inputAnalyses, child);
			}
			return;
		}
        inputAnalyses.add(inputAnalysis);
    }

    public final void collectScores(List<ScoreAnalysis> scoreAnalyses, ScoreAnalysis scoreAnalysis) {
        if (scoreAnalysis == null) {
            return;
        }
        ScoreAnalysis[] children = scoreAnalysis.getChildren();
		if (!CollectionUtils.isEmpty(children)) {
			for (ScoreAnalysis child : children) {
				collectScores(scoreAnalyses, child);
			}
			return;
		}

		// Leaf scores without rules are dropped, which lets getRuleByRefId read the first rule
		// without an emptiness check.
		if (CollectionUtils.isEmpty(scoreAnalysis.getRules())) {
			return;
		}
		scoreAnalyses.add(scoreAnalysis);
    }

    public final String formatScore(double score) {
        // At most one decimal: 4.0 gives "4" and 3.46 gives "3.5".
        return new DecimalFormat("#.#").format(score);
    }

    public List<ScoreAnalysis> getPopupScores() {
        return popupScores;
    }

    public final String buildText(List<InputAnalysis> inputAnalyses) {
        StringBuilder text = new StringBuilder();
		if (CollectionUtils.isEmpty(inputAnalyses)) {
			return text.toString();
		}

		InputAnalysis preInput = null;
        // Toggles across inputs: the first singly underlined input opens a [u] tag and the next
        // one closes it and adds its score tag.
        boolean isLineForBegin = true;
        for (int i = 0; i < inputAnalyses.size(); i++) {
            InputAnalysis input = inputAnalyses.get(i);

            InputAnalysis nextInput = null;
            if (i + 1 <= inputAnalyses.size() - 1) {
                nextInput = inputAnalyses.get(i + 1);
            }

            String inputContent = input.getContent();
//            No referenced rules: append the plain content
			if (CollectionUtils.isEmpty(input.getRefIds())) {
				text.append(inputContent);
				// Plain inputs still become preInput, so a highlighted input after one opens a
				// fresh tag.
				preInput = input;
				continue;
			}

			StringBuilder formattedContent = new StringBuilder();
//            Append highLight begin
			if (hasHighlight(input)) {
				// Consecutive highlighted inputs share one tag: A, B and C all highlighted give
				// "[em=...]A", "B", then "C[/em]" plus C's score tag.
				if (hasHighlight(preInput)) {
					formattedContent.append(inputContent);
				} else {
					formattedContent.append("[em=background:manual]");
					formattedContent.append(inputContent);
				}

//            Append highLight end
				if (!hasHighlight(nextInput)) {
					// A run closes, and its score is tagged, only at an input whose successor is
					// not highlighted or at the list end.
					formattedContent.append("[/em]");
					appendScoreTagForRef(formattedContent, input, findHighlightRefId(input));
				}
			} else {
				formattedContent.append(inputContent);
			}

			if (hasUnderline(input)) {
				// With two or more underline-type refs the input is underlined on its own, leaving
				// the toggle unchanged.
				if (hasDoubleUnderline(input)) {
					// Inserting at 0 puts the underline tag outside any highlight tag already
					// present.
					formattedContent.insert(0, "[u=underline-style:random_wave,underline-color:#FF430F]");
					formattedContent.insert(formattedContent.toString().length(), "[/u]");
					appendScoreTagForRef(formattedContent, input, findUnderlineRefId(input));
				} else {
					if (isLineForBegin) {
						formattedContent.insert(0, "[u=underline-style:random_wave,underline-color:#FF430F]");
						isLineForBegin = false;
					} else {
						isLineForBegin = true;
						formattedContent.insert(formattedContent.toString().length(), "[/u]");
						appendScoreTagForRef(formattedContent, input, findUnderlineRefId(input));
					}
				}
			}

            text.append(formattedContent);
            preInput = input;
        }

        return text.toString();
    }

//    Get highLight ruleId
    public final int findHighlightRefId(InputAnalysis inputAnalysis) {
		// Returns the first referenced id whose rule type is 14 or 16, else -1; findUnderlineRefId
		// does the same for 13 or 15.
		if (inputAnalysis == null || CollectionUtils.isEmpty(inputAnalysis.getRefIds())) {
			return -1;
		}
        for (int ruleId : inputAnalysis.getRefIds()) {
            int type = getRuleType(ruleId);
            if (type == 14 || type == 16) {
                return ruleId;
            }
        }
        return -1;
    }

//    Get underLine ruleId
    public final int findUnderlineRefId(InputAnalysis inputAnalysis) {
		if (inputAnalysis == null || CollectionUtils.isEmpty(inputAnalysis.getRefIds())) {
			return -1;
		}

        for (int ruleId : inputAnalysis.getRefIds()) {
            int type = getRuleType(ruleId);
            if (type == 13 || type == 15) {
                return ruleId;
            }
        }
        return -1;
    }

    public final ScoreAnalysis.Rule getRuleByRefId(int refId) {
        ScoreAnalysis score = findScoreById(refId);
        // Only a score's first rule decides its type.
        return score != null ? score.getRules()[0] : null;
    }

    public final int getRuleType(int refId) {
        ScoreAnalysis.Rule rule = getRuleByRefId(refId);
        // Unknown ids give 0, which matches none of the tested types.
        return rule != null ? rule.getType() : 0;
    }

    public final ScoreAnalysis findScoreById(int id) {
		if (CollectionUtils.isEmpty(scoreAnalyses)) {
			return null;
		}
        for (ScoreAnalysis scoreAnalysis : scoreAnalyses) {
            if (scoreAnalysis.getId() == id) {
                return scoreAnalysis;
            }
        }
        return null;
    }

    public String getDisplayText() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }

        if (!TextUtils.isEmpty(answer)) {
            return answer;
        }

        // Fixed message used when there is neither analysis text nor an answer.
        return "你没有作答本题";
    }

	public final void appendScoreTag(
			StringBuilder builder, InputAnalysis preInput, ScoreAnalysis scoreAnalysis) {
		if (builder == null || preInput == null || scoreAnalysis == null) {
			return;
		}
		// No tag when the input has no score-mark rule (type 15 or 16) and the score is not
		// positive.
		if (!hasScoreMark(preInput) && scoreAnalysis.getScore() <= 0) {
			return;
        }
        String floatTagStart = "float_";
        String floatTagEnd = "float_";
        String floatStyle = "style_";
        String floatMetaInfo = "extra_";
		// Without a comment the tag is a colored label; with one it is a popup tag carrying the
		// score id. Either label reads the formatted score plus "分" when there is no score mark,
		// otherwise "批注".
		if (TextUtils.isEmpty(scoreAnalysis.getComment())) {
			String floatColor = "color_";
            String tag = String.format("[%s=%s:#FF430F]%s[/%s]",
                    floatTagStart, floatColor, !hasScoreMark(preInput) ? formatScore(scoreAnalysis.getScore()) + "分" : "批注", floatTagEnd);
            // Inserting at the current length appends the tag.
            builder.insert(builder.toString().length(), tag);
		} else {
			String popUpView = "popup";
            String tag = String.format("[%s=%s:%s,%s:%s]%s[/%s]",
                    floatTagStart, floatMetaInfo, scoreAnalysis.getId(), floatStyle, popUpView , !hasScoreMark(preInput) ? formatScore(scoreAnalysis.getScore()) + "分" : "批注", floatTagEnd);
            builder.insert(builder.toString().length(), tag);
            popupScores.add(scoreAnalysis);
        }
    }

	public final void appendScoreTagForRef(
			StringBuilder builder, InputAnalysis input, int refId) {
        // -1 means no matching rule, so nothing is appended.
        if (refId == -1) {
            return;
        }
        appendScoreTag(builder, input, findScoreById(refId));
    }

	public final boolean hasHighlight(InputAnalysis inputAnalysis) {
        int refId = findHighlightRefId(inputAnalysis);
        return refId != -1;
    }

	public final boolean hasUnderline(InputAnalysis inputAnalysis) {
        int refId = findUnderlineRefId(inputAnalysis);
        return refId != -1;
    }

	public final boolean hasScoreMark(InputAnalysis inputAnalysis) {
		if (inputAnalysis == null || CollectionUtils.isEmpty(inputAnalysis.getRefIds())) {
			return false;
		}
		for (int ruleId : inputAnalysis.getRefIds()) {
			int type = getRuleType(ruleId);
			if (type == 15 || type == 16) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasDoubleUnderline(InputAnalysis inputAnalysis) {
		if (inputAnalysis == null || CollectionUtils.isEmpty(inputAnalysis.getRefIds())) {
			return false;
		}
		// Counts refs whose rule type is 13 or 15: two such refs give true, one gives false.
		int count = 0;
		for (int ruleId : inputAnalysis.getRefIds()) {
			int type = getRuleType(ruleId);
			if (type == 13 ||
					type == 15) {
				count++;
			}
		}
		if (count >= 2) {
			return true;
		}
		return false;
	}

	public final void analyze(InputAnalysis inputAnalysis, ScoreAnalysis scoreAnalysis) {
		collectInputs(inputAnalyses, inputAnalysis);
		collectScores(scoreAnalyses, scoreAnalysis);
		content = buildText(inputAnalyses);
        content = "[p]" + content + "[/p]";
    }

}
