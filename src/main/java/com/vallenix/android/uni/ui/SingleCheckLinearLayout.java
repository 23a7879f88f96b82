/*
 * A linear layout that keeps at most one Checkable child checked. addView gives each Checkable
 * child a shared click listener and unchecks any extra child that arrives already checked. Clicks
 * and setChecked(int) both go through setChecked(View). That method notifies the listener when the
 * checked view changes, records checkedView and unchecks every other Checkable child.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.vallenix.android.common.ui.container.FbLinearLayout;

public class SingleCheckLinearLayout extends FbLinearLayout {

    private OnCheckStateChangeListener checkStateListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            setChecked(view);
        }
    };

    private View checkedView;

    public SingleCheckLinearLayout(Context context) {
        super(context);
    }

    public SingleCheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleCheckLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Non-Checkable children get no click listener and never take part in checking.
        if (child instanceof Checkable) {
            Checkable checkable = (Checkable) child;
            child.setOnClickListener(clickListener);
            // Only the first child added as checked stays checked
            if (checkable.isChecked()) {
                if (checkedView == null) {
                    // This runs before super.addView, so the unchecking loop in setChecked does
                    // not yet see this child.
                    setChecked(child);
                } else {
                    checkable.setChecked(false);
                }
            }
        }
        super.addView(child, index, params);
    }

    public void setChecked(int index) {
        // An out-of-range index yields a null view. After any listener call, the unchecked cast
        // lets setChecked(true) on null throw.
        setChecked(getChildAt(index));
    }

    public void setChecked(View view) {
        // The listener runs before any state changes, and only when the view differs from the one
        // checked last, so clicking the checked child again does not notify it.
        if (checkStateListener != null && checkedView != view) {
            checkStateListener.onChecked(view);
        }
        // The view must be Checkable, because the cast below throws for any other view.
        this.checkedView = view;
        Checkable checked = (Checkable) view;
        checked.setChecked(true);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != view && child instanceof Checkable) {
                Checkable checkable = (Checkable) child;
                checkable.setChecked(false);
            }
        }
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    public interface OnCheckStateChangeListener {

        void onChecked(View view);
    }
}
