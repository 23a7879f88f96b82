/*
 * A header row that only inflates the teacher episode history title layout into itself. It
 * declares no annotated fields or data of its own, so the owner gets nothing from it beyond the
 * inflated layout.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class TeacherEpisodeHistoryTitle extends FbLinearLayout {
    public TeacherEpisodeHistoryTitle(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_lecture_teacher_history_title, this, true);
        Injector.inject(this, this);
    }
}
