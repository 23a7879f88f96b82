/*
 * Makes its CheckedTextView children act as a single-choice tab bar. A click on a child checks it
 * and recolors it, unchecks and recolors all the others, and tells an optional listener when the
 * choice changes.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

/**
 * 支持Checkable的tab选项卡，多选一
 */
public class FbTabContainer extends FbLinearLayout {
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setChecked(v);
        }
    };
    private OnCheckStateChangeListener stateChangeListener;

    private View checkedView;

    public FbTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FbTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FbTabContainer(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof Checkable) {
            Checkable c = (Checkable) child;
            // Every Checkable child gets the shared click listener; only the first child that
            // arrives already checked keeps its check, and any later pre-checked child is
            // unchecked.
            child.setOnClickListener(clickListener);
            if (c.isChecked()) {
                if (checkedView == null) {
                    setChecked(child);
                } else {
                    c.setChecked(false);
                }
            }
        }

        // setChecked above runs before the child is added, so its loop over the children reaches
        // only earlier ones.
        super.addView(child, index, params);
    }

    public void setChecked(int index) {
        setChecked(getChildAt(index));
    }

    public void setChecked(View child) {
        // The listener hears of the new child before any check state changes, and only when it
        // differs from the current choice, so clicking the checked tab again is silent.
        if (stateChangeListener != null && checkedView != child) {
            stateChangeListener.onStateChanged(child);
        }

        if (child instanceof CheckedTextView) {
            CheckedTextView check = (CheckedTextView) child;

            checkedView = child;
            check.setChecked(true);
            check.setTextColor(getContext().getResources().getColorStateList(R.color.btn_text_blue));

            for (int i = 0; i < getChildCount(); i++) {
                // Every child is cast, so all children must be CheckedTextView; a Checkable of
                // another kind gets the click listener but is never checked here.
                CheckedTextView other = (CheckedTextView) getChildAt(i);
                if (other != child) {
                    other.setChecked(false);
                    other.setTextColor(getContext().getResources().getColorStateList(R.color.white_default));
                }
            }
        }
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public interface OnCheckStateChangeListener {
        public void onStateChanged(View view);
    }
}
