/*
 * Vertical layout that inflates the quick answer-card view and holds a Delegate supplied by the
 * host. The inner adapter feeds a CardAdapter grid from an ExerciseReport. It takes its cell count
 * from the report's question count and forwards taps and per-cell answer states to the delegate.
 * setDelegate has to run before the adapter handles a tap or draws a cell, because both paths read
 * the delegate field.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.ui.question.AnswerItem;

import com.vallenix.android.uni.ui.question.CardAdapter;

public class AnswerCardQuick extends FbLinearLayout {
    /**
     * Host callback that receives the index of a tapped question and returns the answer state to
     * draw for a given cell position.
     */
    public static abstract class Delegate {
        public abstract void onQuestionClick(int questionIndex);
        public abstract AnswerItem.AnswerState getAnswerItem(int pos);
    }
    
    /**
     * Declared as an inner, non-static class so it can use the enclosing view's context and its
     * delegate. It draws one cell per question in the report.
     */
    public final class QuestionCardAdapter extends CardAdapter {
        private AnswerCardQuick owner;
        private ExerciseReport report;

        public QuestionCardAdapter(ExerciseReport report) {
            super(AnswerCardQuick.this.getContext());
            this.owner = AnswerCardQuick.this;
            this.report = report;
        }
            
        @Override
        public final int getCount() {
            return report.getQuestionCount();
        }

        @Override
        public final int getColumnCount() {
            // The grid is always five columns wide, whatever the question count.
            return 5;
        }
        
        @Override
        public final void onQuestionClick(int questionIndex) {
            delegate.onQuestionClick(questionIndex);
        }
        
        @Override
        public final AnswerItem.AnswerState getAnswerItem(int pos) {
            return owner.delegate.getAnswerItem(pos);
        }
    }
    
    private Delegate delegate;
    
    public AnswerCardQuick(Context context) {
        super(context);
    }

    public AnswerCardQuick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerCardQuick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_answer_card_quick, this);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    public void setDelegate(AnswerCardQuick.Delegate delegate) {
        this.delegate = delegate;
    }
}
