package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Writes the options chosen for a room question as the room takes them: "A", "AC", ... */
public final class AnswerConverter {

    private AnswerConverter() {
    }

    /** Option indexes (0 for A) become their letters in order; duplicates count once. */
    public static String convert(List<Integer> answer) {
        List<Integer> sorted = new ArrayList<>(answer);
        Collections.sort(sorted);
        StringBuilder letters = new StringBuilder();
        Integer last = null;
        for (Integer index : sorted) {
            if (index == null || index < 0 || index.equals(last)) {
                continue;
            }
            letters.append((char) ('A' + index));
            last = index;
        }
        return letters.toString();
    }
}
