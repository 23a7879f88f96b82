/*
 * Builds a report's answer card as a five-column RecyclerView grid, in which each chapter title
 * fills a whole row and each answer takes one cell. Data flattens the chapters and answers into
 * one items list when it is constructed, and stamps each answer with its indices as it goes. The
 * adapter reads only that list, and both the view type and the span lookup depend on whether an
 * item is a Chapter. Binding picks a cell's colour from the essay analyses and the answer's state.
 * A tap hands the cell's sheet index to the click listener, which buildClickListener turns into a
 * solution route.
 */
package com.vallenix.android.gwy.question.exercise.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.report.AnswerReport;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerCardItemDecoration;
import unnamed.Consumer2;
import unnamed.DimenUtil;
import unnamed.ReportStatusUtils;
import unnamed.RequestTag;
import unnamed.Router;
import unnamed.SectionHelper;

/**
 * The answer card of a report: one numbered cell per answer, coloured by its result (correct,
 * wrong, scored essay, unanswered), under its chapter's title when the sheet has several chapters.
 * Tapping a cell opens the solution at that question.
 */
public class AnswerCardRender extends ReportRender<AnswerCardRender.Data> {

    /**
     * The grid, the span lookup and the SectionHelper all use COLUMNS, so changing it keeps the
     * three in step.
     */
    public static final int COLUMNS = 5;
    public static final int TYPE_CHAPTER = 1;
    public static final int TYPE_ANSWER = 2;

    public AnswerCardRender(Context context, RequestTag requestTag, ViewGroup container) {
        super(context, requestTag, container);
    }

    @Override
    public View createView(Data data) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setNestedScrollingEnabled(false);
        int padding = DimenUtil.dp2px(20);
        recyclerView.setPadding(padding, 0, padding, padding);
        final AnswerCardAdapter adapter = new AnswerCardAdapter(data);
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A chapter title spans all COLUMNS, so it sits alone on its row, while each
                // answer takes one span, so five answers fill a row.
                return adapter.getItemViewType(position) == TYPE_CHAPTER ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AnswerCardItemDecoration(this, adapter, DimenUtil.dp2px(20),
                0, data, new SectionHelper(COLUMNS, DimenUtil.dp2px(16)), DimenUtil.dp2px(16)));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The answers of a sheet and its chapters. Each answer gets its index in the whole sheet and in
     * its chapter; showChapter is true when the sheet has more than one chapter.
     */
    public static class Data extends BaseData {
        public final String tiCourse;
        public final List<Chapter> chapters;
        public final List<AnswerReport> answers;
        public final List<QuestionAnalysis> questionAnalyses;
        /** Gets the index in the whole sheet of the tapped answer. */
        public final Consumer2<Integer> clickListener;
        public final boolean showChapter;
        /** Chapters and answers in display order. */
        public final List<Object> items = new ArrayList<>();

        public Data(String tiCourse, List<Chapter> chapters, List answers, List<QuestionAnalysis> questionAnalyses, Consumer2<Integer> clickListener) {
            this.tiCourse = tiCourse;
            // Null lists become empty ones, so the loops below and findAnalysis never need null
            // checks.
            this.chapters = chapters == null ? new ArrayList<>() : chapters;
            this.answers = answers == null ? new ArrayList<>() : answers;
            this.questionAnalyses = questionAnalyses == null ? new ArrayList<>() : questionAnalyses;
            this.clickListener = clickListener;
            // With one chapter or none, no titles are drawn, and every answer goes through the
            // single loop below with indexInLine counting from 0.
            this.showChapter = this.chapters.size() > 1;
            int total = 0;
            if (showChapter) {
                for (Chapter chapter : this.chapters) {
                    items.add(chapter);
                    for (int i = 0; i < chapter.questionCount && total < this.answers.size(); i++) {
                        addAnswer(this.answers.get(total), total, i);
                        total++;
                    }
                }
            }
            // Answers the chapters do not cover (or all of them, without chapters) form one line.
            for (int i = 0; total < this.answers.size(); i++) {
                // Take chapters of 2 and 2 with 6 answers: answers 4 and 5 land here with
                // indexInLine 0 and 1, right after the second chapter's answers and with no title
                // of their own.
                addAnswer(this.answers.get(total), total, i);
                total++;
            }
        }

        private void addAnswer(AnswerReport answer, int indexInTotal, int indexInLine) {
            // The indices are written onto the AnswerReport objects themselves. The adapter later
            // reads indexInTotal back from them for the cell label and the tap.
            answer.indexInTotal = indexInTotal;
            answer.indexInLine = indexInLine;
            items.add(answer);
        }

        /** The essay analysis of this question, or null. */
        public QuestionAnalysis findAnalysis(int questionId) {
            // A linear scan in which the first matching question id wins; it runs once for each
            // answer cell bound.
            for (QuestionAnalysis analysis : questionAnalyses) {
                if (analysis.getQuestionId() == questionId) {
                    return analysis;
                }
            }
            return null;
        }

        /**
         * Opens the solution of the exercise at the tapped question, e.g. course "zjjs", exercise 12
         * and index 3 open "/zjjs/exercise/12/solution?supportTxyVideo=false&index=3".
         */
        public static Consumer2<Integer> buildClickListener(Activity activity, String tiCourse, long exerciseId, boolean supportTxyVideo) {
            // The %s placeholders format exerciseId and supportTxyVideo through String.valueOf, so
            // false appears as "false".
            return index -> Router.getInstance().open(activity, String.format("/%s/exercise/%s/solution?supportTxyVideo=%s&index=%s",
                    tiCourse, exerciseId, supportTxyVideo, index));
        }
    }

    /** The cells of the card: chapter titles (type 1) and answers (type 2). */
    public static class AnswerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Data data;

        public AnswerCardAdapter(Data data) {
            this.data = data;
        }

        public Object getData(int position) {
            return data.items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Any item that is not a Chapter counts as an answer, and onBindViewHolder casts it to
            // AnswerReport.
            return getData(position) instanceof Chapter ? TYPE_CHAPTER : TYPE_ANSWER;
        }

        @Override
        public int getItemCount() {
            return data.items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(viewType == TYPE_CHAPTER ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            // One TextView serves both types: 24dp high and start-aligned for a title, 40dp high
            // and centred for an answer cell.
            int height = DimenUtil.dp2px(viewType == TYPE_CHAPTER ? 24 : 40);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object item = getData(position);
            if (item instanceof Chapter) {
                view.setText(((Chapter) item).name);
                view.setTextColor(Color.parseColor("#3C464F"));
                view.setBackground(null);
                view.setOnClickListener(null);
                return;
            }
            final AnswerReport answer = (AnswerReport) item;
            // Numbering runs across the whole sheet and does not restart per chapter, so
            // indexInTotal 0 shows "1".
            view.setText(String.valueOf(answer.indexInTotal + 1));
            int color;
            // The order of these checks decides ties. A question with an essay analysis gets that
            // colour even if it is also correct. Next comes correct, then wrong by either isWrong
            // or the status. Anything else gets the last colour.
            if (data.findAnalysis(answer.questionId) != null) {
                color = Color.parseColor("#3C7CFC");
            } else if (answer.isCorrect()) {
                color = Color.parseColor("#21C97F");
            } else if (answer.isWrong() || ReportStatusUtils.isIncorrect(answer.status)) {
                color = Color.parseColor("#FF6D6D");
            } else {
                color = Color.parseColor("#CACFD4");
            }
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
            // The listener receives the 0-based sheet index, which buildClickListener puts in the
            // route's index parameter; with no listener, a tap does nothing.
            view.setOnClickListener(v -> {
                if (data.clickListener != null) {
                    data.clickListener.accept(answer.indexInTotal);
                }
            });
        }
    }
}
