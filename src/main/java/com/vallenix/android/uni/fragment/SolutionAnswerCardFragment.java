/*
 * Answer card for the solution screen, reusing the shared answer card with its own layout and a
 * provider that maps chapter indexes to chapter names and question counts, without the commit
 * button or the timer.
 */
package com.vallenix.android.uni.fragment;

import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Chapter;

/**
 * 解析卡片答题界面切换的卡片
 * <p/>
 */
public class SolutionAnswerCardFragment extends BaseAnswerCardFragment {

    /**
     * Bound to question_title and private, so it is kept apart from any nameView field in the base
     * class.
     */
    @ViewId(R.id.question_title)
    private TextView nameView;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_solution_answer_card;
    }

    public static abstract class SolutionAnswerCardProvider extends AnswerCardCallback {
        public abstract Chapter[] getChapters();

        @Override
        public final int getQuestionCount2(int index) {
            // Indexes into the chapter array, so an out-of-range index throws.
            return getChapters()[index].getQuestionCount();
        }

        @Override
        public final String getChapterName(int index) {
            return getChapters()[index].getName();
        }

        @Override
        public final int getCurrentIndex() {
            // Returns the chapter count, as the question card's provider does.
            return getChapters().length;
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();


    }
}
