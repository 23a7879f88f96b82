package unnamed;

import com.vallenix.android.uni.data.question.report.AnswerReport;

/**
 * Reads the answer status of a report entry (the STATUS_* values of {@link AnswerReport}).
 */
public class ReportStatusUtils {

    public static boolean isCorrect(int status) {
        return status == AnswerReport.STATUS_CORRECT;
    }

    public static boolean isIncorrect(int status) {
        return status == AnswerReport.STATUS_WRONG;
    }

    /** An answered status that is neither correct nor wrong: partly right, partly wrong. */
    public static boolean isPartiallyWrong(int status) {
        return status != AnswerReport.STATUS_CORRECT && status != AnswerReport.STATUS_WRONG
                && status != AnswerReport.STATUS_UNANSWERED;
    }
}
