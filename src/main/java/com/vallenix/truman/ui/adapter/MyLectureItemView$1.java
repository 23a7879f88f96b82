/*
 * A click handler that opens the teacher page for one teacher. The host is the activity held by
 * the PayResultNotifier singleton, and the item view argument is not kept.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;

import com.vallenix.truman.data.Teacher;

import unnamed.LectureRouter;
import unnamed.PayResultNotifier;

public final class MyLectureItemView$1 implements View.OnClickListener {
    private Teacher teacher;

    public MyLectureItemView$1(MyLectureItemView itemView, Teacher teacher) {
        this.teacher = teacher;
    }

    @Override
    public final void onClick(View view) {
        LectureRouter.navigateToTeacher(PayResultNotifier.getInstance().activity, this.teacher);
    }
}
