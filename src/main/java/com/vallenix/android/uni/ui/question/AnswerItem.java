package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.AnswerStatusHelper;
import unnamed.DensityUtils;
import unnamed.ThemeRefreshable;

/**
 * numbered answer-card button whose background and text colour come from its AnswerState
 */
public class AnswerItem extends FbRelativeLayout implements ThemeRefreshable {
    @ViewId(R.id.btn_answer)
    private TextView button;
    private AnswerState state;
    private static final int minHeight = DensityUtils.dp(45);
    private View.OnClickListener clickListener;

    public AnswerItem(final Context context, final AttributeSet set, final int i) {
        super(context, set, i);
    }

    public AnswerItem(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public AnswerItem(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        layoutInflater.inflate(R.layout.view_answer_item, this);
        this.setMinimumHeight(minHeight);
        Injector.inject(this, this);
        
        // clicks go through the field, so the listener can be set or replaced later; clicks before
        // one is set are ignored
        this.button.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (AnswerItem.this.clickListener != null) {
                    AnswerItem.this.clickListener.onClick(view);
                }
            }
        });
    }

    public final void setAnswer(final AnswerState state) {
        this.state = state;
        // label is 1-based: index 0 shows "1"
        final String string = String.valueOf(state.index + 1);
        this.button.setText(string);
        int n;
        int n2;
        if (state instanceof ProgressState) {
            final ProgressState state2 = (ProgressState) state;
            if (state2.status == 1) { // Answer status: answered
                n = (state2.marked ? R.drawable.answer_btn_answered_marked : R.drawable.answer_btn_answered);
                n2 = R.color.text_answer_answered;
            }
            else if (state2.status == 0) { // Answer status: not answered
                n = (state2.marked ? R.drawable.answer_btn_not_answered_marked : R.drawable.answer_btn_not_answered);
                n2 = R.color.text_answer_not_answered;
            }
            else {
                // any status other than 1 or 0 is shown as unable to be answered
                n = (state2.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered);
                n2 = R.color.text_answer_cant_answer;
            }
        }
        else {
            // any state that is not a ProgressState must be a QuestionState, otherwise this cast
            // throws
            final QuestionState state3 = (QuestionState) state;
            // checks run in order and the first match wins; a type matching none of them falls
            // through to the half drawable
            if (AnswerStatusHelper.isNotAnswered(state3.type)) {
                n = (state3.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered);
                n2 = R.color.text_answer_not_answered;
            }
            else if (AnswerStatusHelper.isUnanswerable(state3.type)) {
                n = (state3.marked ? R.drawable.answer_btn_cant_be_answered_marked : R.drawable.answer_btn_cant_be_answered);
                n2 = R.color.text_answer_cant_answer;
            }
            else if (AnswerStatusHelper.isRight(state3.type))
            {
                n = (state3.marked ? R.drawable.answer_btn_right_marked : R.drawable.answer_btn_right);
                n2 = R.color.text_answer_answered;
            }
            else if (AnswerStatusHelper.isWrong(state3.type))
            {
                n = (state3.marked ? R.drawable.answer_btn_wrong_marked : R.drawable.answer_btn_wrong);
                n2 = R.color.text_answer_answered;
            }
            else {
                n = (state3.marked ? R.drawable.answer_btn_half_marked : R.drawable.answer_btn_half);
                n2 = R.color.text_answer_answered;
            }
        }
        this.getThemePlugin().setBackground((View) this.button, n).setTextColor(this.button, n2);
    }

    /**
     * only stores the listener for the inner button, so this view itself gets no click handler
     */
    @Override
    public void setOnClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void refreshTheme() {
        // nothing to redraw before the first setAnswer
        if (this.state != null) {
            // re-resolves drawable and colour against the current theme
            this.setAnswer(this.state);
        }
    }

    public static final class ProgressState extends AnswerState {
        public int status;

        public ProgressState(final int n) {
            super(n);
        }
    }

    public static final class QuestionState extends AnswerState {
        public int type;

        public QuestionState(final int n) {
            super(n);
        }
    }

    /**
     * index is the zero-based position; marked picks the _marked drawable variant
     */
    public static class AnswerState {
        public boolean marked;
        final int index;

        public AnswerState(final int index) {
            this.index = index;
        }
    }
}
