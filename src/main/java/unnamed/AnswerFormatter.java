package unnamed;

import com.vallenix.android.uni.data.question.Answer;

/** An answer as text (option letters, true/false or the filled blanks). */
public class AnswerFormatter {

    public static String format(int questionType, Answer answer, String separator) {
        return AnswerStatusHelper.formatAnswer(questionType, answer, separator);
    }
}
