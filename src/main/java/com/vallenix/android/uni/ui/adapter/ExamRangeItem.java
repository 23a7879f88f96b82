/*
 * Shows a horizontal row of two equal-width cells, each inflated from the checked-text range
 * layout, and turns taps on range checkboxes into delegate callbacks. The click listener expects
 * the tapped view to be a CheckedTextView whose tag holds a QuestionRange. It toggles the view and
 * passes the range id and the new state to the RangeDelegate, so setDelegate must be called before
 * any tap.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.profile.QuestionRange;

public class ExamRangeItem extends FbLinearLayout {
    public RangeDelegate delegate;
    /**
     * The toggle runs before isChecked is read, so the delegate receives the state after the tap;
     * a view without a QuestionRange tag would fail at the id lookup.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            checkedTextView.toggle();
            QuestionRange range = (QuestionRange) view.getTag();
            delegate.onRangeChecked(range.getId(), checkedTextView.isChecked());
        }
    };

    public ExamRangeItem(Context context) {
        super(context);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.buildView(context, inflater, attrs);
        setOrientation(HORIZONTAL);

        // Each of the two cells gets width 0 and weight 1, so they split the row evenly; a 720 px
        // row with no padding gives each cell 360 px.
        for (int i = 0; i < 2; i++) {
            LinearLayout ll = new LinearLayout(context);
            inflater.inflate(R.layout.checked_text_quiz_range, ll, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            addView(ll, lp);
        }
    }

    public void setDelegate(RangeDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps an array of ranges so it can be passed around as one object; the array is stored as
     * given.
     */
    public final static class RangeHolder {
        public QuestionRange[] ranges;

        public RangeHolder(QuestionRange[] ranges) {
            this.ranges = ranges;
        }
    }

    /**
     * isRangeChecked lets a caller ask the delegate for a range's state by id, while
     * onRangeChecked reports a change made by a tap.
     */
    public interface RangeDelegate {
        boolean isRangeChecked(int id);

        void onRangeChecked(int id, boolean checked);
    }
}
