/*
 * Sets spacing for an answer-card RecyclerView, choosing offsets by the adapter's view type. Type
 * 1 rows (chapter titles) get a left inset, plus a top gap except at position 0. Type 2 rows
 * (questions) get a top gap under the rule below, then a horizontal offset from the shared
 * SectionHelper.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.report.AnswerReport;
import com.vallenix.android.gwy.question.exercise.report.AnswerCardRender;

/**
 * 答题卡记录列表offset计算
 */
public class AnswerCardItemDecoration extends RecyclerView.ItemDecoration {

    public final AnswerCardRender.AnswerCardAdapter adapter;
    public final int topSpacing;
    public final int leftSpacing;
    public final int itemTopSpacing;

    public final AnswerCardRender.Data data;
    public final SectionHelper chapterHelper;

    public AnswerCardItemDecoration(
            AnswerCardRender answerCardRender,
            AnswerCardRender.AnswerCardAdapter adapter,
            int topSpacing,
            int leftSpacing,
            AnswerCardRender.Data data,
            SectionHelper chapterHelper,
            int itemTopSpacing
    ) {
        this.adapter = adapter;
        this.topSpacing = topSpacing;
        this.leftSpacing = leftSpacing;
        this.data = data;
        this.chapterHelper = chapterHelper;
        this.itemTopSpacing = itemTopSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        boolean isFirstChapter;
        // View types other than 1 and 2 keep the all-zero offsets that the super call sets.
        switch (adapter.getItemViewType(itemPosition)) {
            case 1:
                // 章节标题
                if(itemPosition!=0){
                    outRect.top = topSpacing;
                }
                outRect.left = leftSpacing;
                break;
            case 2:
                // 展示章节时, 或题目不在首行内时, 设置题目顶部间距
                isFirstChapter = data.showChapter || ((AnswerReport)adapter.getData(itemPosition)).indexInTotal >= chapterHelper.firstIndex;
                if (isFirstChapter) {
                    outRect.top = itemTopSpacing;
                }
                // Horizontal placement comes from chapterHelper.applyOffset, given the question's
                // indexInLine.
                chapterHelper.applyOffset(outRect, ((AnswerReport)adapter.getData(itemPosition)).indexInLine);
                break;
        }
    }
}
