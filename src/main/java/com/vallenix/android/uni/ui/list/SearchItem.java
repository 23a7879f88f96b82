package com.vallenix.android.uni.ui.list;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.UbbRenderHelper;

/** A row of the search results: the matching text of a question, and its source below it. */
public class SearchItem extends LinearLayout {

    /** A UBB text of a course. */
    public static class ContentView extends UniUbbView {
        public ContentView(Context context) {
            super(context);
        }

        /** Shows the UBB text, its images and formulas resolved against the course. */
        public void setContent(int courseId, String ubb) {
            setUbbWithId(courseId, ubb);
        }
    }

    public final ContentView contentView;
    public final ContentView sourceView;
    /** Sizes and highlights the row's UBB views; kept across recycling. */
    public UbbRenderHelper renderHelper;

    public SearchItem(Context context) {
        super(context);
        setId(R.id.view_search_item);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        contentView = new ContentView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sourceView = new ContentView(context);
        addView(sourceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
