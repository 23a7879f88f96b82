/*
 * Shows a horizontally scrolling strip of course tabs, one per group passed to setCourseGroups,
 * with the chosen tab in bold. Both setCourseGroups and a tap go through select, which records
 * selectedIndex and restyles every tab. A tap on a tab other than the chosen one also reports its
 * index to the listener. The strip is rebuilt from scratch on each setCourseGroups call, so the
 * tabs always match the latest array.
 */
package com.vallenix.android.uni.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.uni.activity.list.SearchActivity;

/**
 * The row of course groups above the search results ("全部" and each course): the chosen one is
 * shown bold, and choosing another tells the {@link OnCourseSelectListener}.
 */
public class SearchCourseSelectView extends HorizontalScrollView {

    public interface OnCourseSelectListener {
        void onCourseSelected(int index);
    }

    private final LinearLayout tabs;
    private final OnCourseSelectListener listener;
    /**
     * Stays -1 until the first setCourseGroups call, so no tab counts as chosen before then.
     */
    private int selectedIndex = -1;

    public SearchCourseSelectView(Context context, OnCourseSelectListener listener) {
        super(context);
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // The strip is the scroll view's only child and is as wide as its tabs, so it scrolls
        // sideways once the tabs are wider than the view.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows one tab per group, the one at selectedIndex chosen. */
    public void setCourseGroups(SearchActivity.CourseSelection[] groups, int selectedIndex) {
        tabs.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < groups.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(groups[i].courseName);
            tab.setGravity(Gravity.CENTER);
            // Gives 12dp at the sides and 6dp above and below, from the same padding halved.
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already chosen does nothing, so the listener hears only of
                    // real changes.
                    if (index != SearchCourseSelectView.this.selectedIndex) {
                        select(index);
                        listener.onCourseSelected(index);
                    }
                }
            });
            tabs.addView(tab);
        }
        select(selectedIndex);
    }

    /**
     * An index outside the tabs, such as the initial -1, leaves every tab in normal weight.
     */
    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
