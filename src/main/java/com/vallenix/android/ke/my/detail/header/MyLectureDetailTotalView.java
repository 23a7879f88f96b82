package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The head of an episode list: how many episodes it holds ("共12节"). */
public class MyLectureDetailTotalView extends AppCompatTextView {

    public MyLectureDetailTotalView(Context context) {
        super(context);
    }

    public MyLectureDetailTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null count (not known yet) shows nothing. */
    public void setTotalCount(Integer count) {
        setText(count == null ? "" : String.format("共%d节", count));
    }
}
