package unnamed;

import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;

import java.util.Arrays;

/**
 * Answer statuses, answer types and option labels of the question screens.
 * Report statuses: 1 correct, -1 wrong, 0 (or 10) not answered, 11 cannot be answered; the answer
 * card's question states use the same values. Question types: 1 single choice, 2 multi choice,
 * 3 indefinite choice, 5 true or false.
 */
public class AnswerStatusHelper {
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_UNANSWERED = 0;
    public static final int STATE_NOT_ANSWERED = 10;
    public static final int STATE_CANNOT_ANSWER = 11;

    /** The answer type of rich text answers, beside Answer.TYPE_CHOICE and TYPE_BLANK_FILLING. */
    public static final int TYPE_RICH_TEXT = 203;

    private static final int QUESTION_MULTI_CHOICE = 2;
    private static final int QUESTION_INDEFINITE_CHOICE = 3;
    private static final int QUESTION_TRUE_FALSE = 5;

    public static boolean isCorrect(int status) {
        return status == STATUS_CORRECT;
    }

    public static boolean isRight(int status) {
        return isCorrect(status);
    }

    public static boolean isWrong(int status) {
        return status == STATUS_WRONG;
    }

    public static boolean isUnanswered(int status) {
        return status == STATUS_UNANSWERED || status == STATE_NOT_ANSWERED;
    }

    public static boolean isNoAnswer(int status) {
        return isUnanswered(status);
    }

    public static boolean isNotAnswered(int status) {
        return isUnanswered(status);
    }

    public static boolean isCantAnswer(int status) {
        return status == STATE_CANNOT_ANSWER;
    }

    public static boolean isCannotAnswer(int status) {
        return isCantAnswer(status);
    }

    public static boolean isUnanswerable(int status) {
        return isCantAnswer(status);
    }

    /** The answer type of a question type: choices for the choice questions, blanks otherwise. */
    public static int toAnswerType(int questionType) {
        return Logger.isChoiceType(questionType) ? Answer.TYPE_CHOICE : Answer.TYPE_BLANK_FILLING;
    }

    public static boolean isChoiceType(int answerType) {
        return answerType == Answer.TYPE_CHOICE;
    }

    public static boolean isRichTextType(int answerType) {
        return answerType == TYPE_RICH_TEXT;
    }

    /** Multi choice answers list their options with a separator between them. */
    public static boolean needsAnswerSeparator(int questionType) {
        return questionType == QUESTION_MULTI_CHOICE || questionType == QUESTION_INDEFINITE_CHOICE;
    }

    /** A sorted copy of the chosen option indexes. */
    public static int[] sortAnswers(int[] answers) {
        if (answers == null) {
            return new int[0];
        }
        int[] sorted = Arrays.copyOf(answers, answers.length);
        Arrays.sort(sorted);
        return sorted;
    }

    /** The option indexes of a comma-separated choice string such as "0,2"; empty for none. */
    public static int[] parseChoices(String choice) {
        if (choice == null || choice.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = choice.split(",");
        int[] choices = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            choices[i] = Integer.parseInt(parts[i].trim());
        }
        return choices;
    }

    /** "A" for option 0, "B" for option 1, ... */
    public static String getOptionLabel(int index) {
        return String.valueOf((char) ('A' + index));
    }

    /** An option's line in a multi choice panel: its label and its text. */
    public static String formatOption(int index, String text) {
        return getOptionLabel(index) + ". " + (text == null ? "" : text);
    }

    /** An option's line in a single choice panel. */
    public static String formatLabel(int index, String text) {
        return formatOption(index, text);
    }

    /** The answer as shown under a solution: option letters, true/false, or the filled blanks. */
    public static String formatAnswer(int questionType, Answer answer, String separator) {
        if (answer instanceof ChoiceAnswer) {
            int[] choices = parseChoices(((ChoiceAnswer) answer).getChoice());
            if (questionType == QUESTION_TRUE_FALSE) {
                return choices.length == 0 ? "" : (choices[0] == 0 ? "正确" : "错误");
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < choices.length; i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(getOptionLabel(choices[i]));
            }
            return builder.toString();
        }
        if (answer instanceof BlankFillingAnswer) {
            String[] blanks = ((BlankFillingAnswer) answer).getBlanks();
            return blanks == null ? "" : String.join(separator.isEmpty() ? "，" : separator, blanks);
        }
        return "";
    }
}
