/*
 * ListView locked to single-choice mode that reports the checked position to an
 * OnChoiceChangedListener when it changes. User clicks and programmatic setItemChecked calls both
 * lead to updateCheckedPosition, which remembers the last reported position and skips repeats.
 */
package com.vallenix.truman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.OnChoiceChangedListener;

public class SingleChoiceListView extends ListView {
    private int checkedPosition = -1;
    private OnChoiceChangedListener listener;

    public SingleChoiceListView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public SingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public SingleChoiceListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setOnChoiceChangedListener(OnChoiceChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // The super call runs first because in single-choice mode it updates the checked item, so
        // getCheckedItemPosition below already reflects the click.
        boolean result = super.performItemClick(view, position, id);
        updateCheckedPosition(getCheckedItemPosition());
        return result;
    }

    @Override
    public void setItemChecked (int position, boolean value) {
        super.setItemChecked(position, value);
        // Reports the given position even when value is false, so unchecking an item still
        // announces that position.
        updateCheckedPosition(position);
    }

    public void setItemChecked (int position, boolean value, boolean notify) {
        // Calls the ListView implementation directly, so the overridden two-argument version does
        // not also notify. With notify false, checkedPosition keeps its old value.
        super.setItemChecked(position, value);
        if (notify) {
            updateCheckedPosition(position);
        }
    }

    /**
     * The position is recorded, and the listener told of a new one, only while a listener is set.
     */
    private void updateCheckedPosition(final int position) {
        if (listener != null) {
            if (checkedPosition != position) {
                checkedPosition = position;
                listener.onChoiceChanged(position);
            }
        }
    }
}
