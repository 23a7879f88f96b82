/*
 * Wheel view that, on each refresh, tells a SelectableWheelAdapter which visible row is selected
 * and refreshes the text views of the rows around the selection. refreshVisibleItems walks
 * positions from selPos - visPos to selPos + visPos, and finalizeView maps each to a child by
 * subtracting firstPosition.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableWheelAdapter;

public class CustomWheelView extends WheelView{
    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void finalizeView(final int position, final int selPos, final int firstPosition) {
        View childAt = getChildAt(position - firstPosition);
        // Positions outside the laid-out children give null and are skipped.
        if (childAt == null) {
            return;
        }
        List<TextView> textList = collectTextViews(childAt);
        // Adapters of other types get neither the selection update nor the text refresh.
        if (getAdapter() instanceof SelectableWheelAdapter) {
            ((SelectableWheelAdapter) getAdapter()).setItemSelected(selPos == position, childAt);
            for (TextView temp : textList) {
                refreshTextView(position, selPos, childAt, temp);
            }
        }
    }

    /**
     * Looks only at the view itself or its direct children; deeper text views are not collected.
     */
    public static List<TextView> collectTextViews(View child) {
        List<TextView> textList = new ArrayList<>();
        if (child instanceof TextView) {
            textList.add((TextView) child);
        }
        else if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); ++i) {
                View sonView = ((ViewGroup) child).getChildAt(i);
                if (sonView instanceof TextView) {
                    textList.add((TextView) sonView);
                }
            }
        }
        return textList;
    }

    @Override
    public void refreshVisibleItems(final int firstPosition, final int selPos, final int visPos) {
        for (int i = selPos - visPos; i <= selPos + visPos; i++) {
            finalizeView(i, selPos, firstPosition);
        }
    }
}
