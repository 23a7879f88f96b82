/*
 * Reads answer positions out of Answer objects. Blank-filling answers yield integers parsed from
 * their first blank, choice answers yield their first choice, and any other type yields an empty
 * list or -1.
 */
package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;

import java.util.LinkedList;
import java.util.List;

public class AnswerUtils {
    public static List<Integer> parseBlankIndexes(Answer answer) {
        String[] arr;
        List<Integer> indexes = new LinkedList<>();

        if (!(answer instanceof BlankFillingAnswer)) {
            return indexes;
        }

        arr = ((BlankFillingAnswer) answer).getBlanks();

        if (EmptyChecker.isEmptyObject(arr)) {
            return indexes;
        }

        if (EmptyChecker.isEmptyText(arr[0])) {
            return indexes;
        }

        // Only the first blank is read. For example "2,,x,5" gives [2, -1, -1, 5], and split drops
        // trailing empty entries, so "1,2," gives [1, 2].
        arr = arr[0].split(",");
        if (EmptyChecker.isEmptyObject(arr)) {
            return indexes;
        }

        for (String s : arr) {
            if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
                indexes.add(-1);
            } else {
                // A digit string too long for int, such as "99999999999", makes parseInt throw
                // NumberFormatException.
                indexes.add(Integer.parseInt(s));
            }
        }

        return indexes;
    }

    public static int getChoiceIndex(Answer answer) {
        if (!(answer instanceof ChoiceAnswer)) {
            return -1;
        }

        int[] choices = ((ChoiceAnswer) answer).getChoiceArr();
        if (EmptyChecker.isEmptyObject(choices)) {
            return -1;
        }

        return choices[0];
    }
}
