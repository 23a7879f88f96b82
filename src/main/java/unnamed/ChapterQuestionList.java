/*
 * Flattens chapters and question ids into one list of mixed Chapter and Long items for lookup by
 * position. Both constructors build that list once through buildItems and keep the id list beside
 * it. Every later query reads items by position, treating a Chapter entry as a header and a Long
 * entry as a question.
 */
package unnamed;

import com.vallenix.android.business.question.data.Chapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChapterQuestionList {

    public List<Long> questionIds;
    public List<Object> items;

    /**
     * With no chapters, or a single chapter whose name is empty, the ids are listed flat with no
     * headers. Otherwise each chapter is followed by its next questionCount ids. For chapters A(2)
     * and B(3) with ids 7, 8, 9 the result is A,7,8,B,9: B's header is kept, but a later chapter
     * would not be, because the method returns as soon as the ids run out. Ids beyond the sum of
     * the counts are dropped.
     */
    public static List<Object> buildItems(List<Chapter> chapters,
                                          List<Long> questionIds) {
        List<Object> items = new ArrayList<Object>();

        if (EmptyChecker.isEmptyCollection(chapters) ||
                (chapters.size() == 1 && EmptyChecker.isEmptyText(chapters.get(0).name))) {
            items.addAll(questionIds);
        } else {
            int ai = 0;
            for (Chapter chapter : chapters) {
                items.add(chapter);
                int qCnt = chapter.questionCount;
                for (int i = 0; i < qCnt; ++i) {
                    if (ai < questionIds.size()) {
                        items.add(questionIds.get(ai));
                        ++ai;
                    } else {
                        return items;
                    }
                }
            }
        }

        return items;
    }

    public ChapterQuestionList(Chapter[] chapters, int[] questionIds) {
        this.questionIds = IntArrays.toLongList(questionIds);
        this.items = buildItems(Arrays.asList(chapters), this.questionIds);
    }

    public ChapterQuestionList(List<Chapter> chapters, List<Long> questionIds) {
        this.questionIds = questionIds;
        this.items = buildItems(chapters, this.questionIds);
    }

    public Chapter getChapter(int position) {
        Object obj = items.get(position);
        if (obj instanceof Chapter) {
            return (Chapter) obj;
        }
        return null;
    }

    public int size() {
        return items.size();
    }

    /**
     * 获取传入index最近(上一个或者下一个)的一个questionId
     */
    public long getNearestQuestionId(int index) {
        // Checks the index itself, then searches backward to 0, then forward to the end, and
        // returns 0 when the list holds no question.
        if (isQuestion(index)) {
            return getQuestionId(index);
        }

        for (int i = index - 1; i >= 0; i--) {
            if (isQuestion(i)) {
                return getQuestionId(i);
            }
        }

        for (int i = index + 1; i <= (items.size() - 1); i++) {
            if (isQuestion(i)) {
                return getQuestionId(i);
            }
        }

        return 0;
    }

    @Deprecated
    public Long getQuestionId(int index) {
        return getQuestionIdAt(index);
    }

    public boolean isChapter(int position) {
        if (position >= items.size()) {
            return false;
        }
        return items.get(position) instanceof Chapter;
    }

    public boolean isQuestion(int position) {
        if (position >= items.size()) {
            return false;
        }
        return items.get(position) instanceof Long;
    }

    public int getQuestionCount() {
        if (EmptyChecker.isEmptyCollection(questionIds)) {
            return 0;
        }
        return questionIds.size();
    }

    /**
     * The Long is unboxed against the primitive, so ids are compared by value. A miss also yields
     * 0.
     */
    public int positionOfQuestion(long questionId) {
        for (int i = 0; i < items.size(); ++i) {
            Object obj = items.get(i);
            if (obj instanceof Chapter) {
                continue;
            }
            if ((Long) obj == questionId) {
                return i;
            }
        }
        return 0;
    }

    public int positionOfQuestionIndex(int questionIndex) {
        return positionOfQuestion(questionIds.get(questionIndex));
    }

    public long getQuestionIdAt(int position) {
        if (position >= items.size()) {
            return 0;
        }
        Object item = items.get(position);
        if (item instanceof Chapter) {
            return 0;
        }
        return (Long) item;
    }

    /**
     * Counts the non-chapter entries in positions 0 through questionIndex and subtracts one. For
     * items C,7,8,C,9 and questionIndex 4 the result is 2.
     */
    public int countChaptersBefore(int questionIndex) {
        int cnt = -1;
        for (int i = 0; i <= questionIndex; ++i) {
            if (!isChapter(i)) {
                ++cnt;
            }
        }
        return cnt;
    }
}
