package com.vallenix.android.moment.home.zhaokao.filter.major;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import com.vallenix.android.ui.selectable.SelectableGroup;

/**
 * The grid of majors that the recruitment filter lets the user pick from.
 */
public class MajorGroup extends SelectableGroup {

    public MajorGroup(@NonNull Context context) {
        super(context);
    }

    public MajorGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
