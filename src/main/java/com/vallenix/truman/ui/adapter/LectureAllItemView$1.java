/*
 * Click listener that opens the detail screen for the teacher captured at construction.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;

import com.vallenix.truman.data.Teacher;

import unnamed.LectureRouter;
import unnamed.PayResultNotifier;

public final class LectureAllItemView$1
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // The activity is read from PayResultNotifier's currentActivity at click time, not taken
        // from the clicked view's context.
        LectureRouter.toTeacherDetail(PayResultNotifier.getInstance().currentActivity, teacher);
    }

    private Teacher teacher;

    public LectureAllItemView$1(LectureAllItemView lectureallitemview, Teacher teacher1)
    {
        teacher = teacher1;
    }
}
