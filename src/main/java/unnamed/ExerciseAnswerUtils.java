/*
 * Builds answer-card entries for an exercise's sheet and checks whether every question needing an
 * answer is done. Both walk sheet.questionIds in order, find questions by id and user answers by
 * sheet index, and skip ids missing from the question map. Building entries may also insert
 * placeholder answers into the exercise.
 */
package unnamed;

import com.vallenix.android.business.question.data.BaseQuestion;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseAnswerUtils {

    /**
     * 构建作答卡的题目列表
     *
     * @param questionResultMap 答案状态
     */
    public static List<AnswerCardItem> buildAnswerItems(
            Exercise exercise, Map<Long, Question> questionMap,
            Map<Long, Integer> questionResultMap) {
        Sheet sheet = exercise.sheet;
        List<AnswerCardItem> answerItems = new ArrayList<>();
        for (int i = 0; i < sheet.questionIds.length; i++) {
            long questionId = sheet.questionIds[i];
            Question q = questionMap.get(questionId);
            // Questions absent from the map produce no item, so the list can be shorter than the
            // sheet.
            if (q == null) {
                continue;
            }
            // Read-type questions get status 2; others get their stored result, or 1 when none
            // exists.
            Integer status = 0;
            if (QuestionTypeUtils.isReadType(q.getType())) {
                status = 2;
            } else if (questionResultMap.get(questionId) != null) {
                status = questionResultMap.get(questionId);
            } else {
                status = 1;
            }
            UserAnswer answer = exercise.getUserAnswer(i);
            if (!QuestionTypeUtils.hasAnswer(answer)) {
                // The placeholder carries the answer type, the question id narrowed to int, and
                // the sheet index.
                answer = new UserAnswer(AnswerTypeUtils.answerTypeOf(q.getType()), (int) questionId, i);
                // Only placeholders with a nonzero answer type are stored, keyed by sheet index.
                if (AnswerTypeUtils.answerTypeOf(q.getType()) != 0) {
                    exercise.getUserAnswers().put((long) i, answer);
                }
            }
            answerItems.add(new AnswerCardItem(i, q.getType(), status, answer == null ? null : answer.getAnswer()));
        }
        return answerItems;
    }

    /**
     * 是否所有题目都已作答
     *
     * @param userAnswers key为题号
     * @param questionMap key为题目id
     */
    public static boolean isAllAnswered(
            Sheet sheet, Map<Long, UserAnswer> userAnswers, Map<Long, Question> questionMap) {
        // Null maps give false; an empty sheet gives true.
        if (userAnswers == null) {
            return false;
        }
        if (questionMap == null) {
            return false;
        }
        // Holds the answer map's monitor for the whole scan, excluding other code that locks the
        // same map.
        synchronized (userAnswers) {
            for (int i = 0; i < sheet.questionIds.length; i++) {
                BaseQuestion question = questionMap.get((long) sheet.questionIds[i]);
                if (question != null && QuestionTypeUtils.needsAnswer(question.getType())) {
                    // Answers are keyed by sheet index as a long, not by question id.
                    UserAnswer userAnswer = userAnswers.get((long) i);
                    if (userAnswer == null || !userAnswer.isDone()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
