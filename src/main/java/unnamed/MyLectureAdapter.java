/*
 * Fills LectureAdapter's hooks: newView builds each row as a MyLectureItemView, bindLecture writes
 * the class status with the title, the time range, class hours and teachers into it, and
 * newTeacherListener gives each teacher in a row its own click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.data.Teacher;
import com.vallenix.truman.ui.adapter.MyLectureItemView;
import com.vallenix.truman.ui.adapter.MyLectureItemView$1;

/**
 * The rows of the user's own lectures: like {@link LectureAdapter}, with the lecture's class
 * status and times instead of its sale.
 */
public class MyLectureAdapter extends LectureAdapter {

    public MyLectureAdapter(Context context) {
        super(context);
    }

    /** The last row, shown whether or not there are lectures. */
    public void setFooter(View footer) {
        // The one footer view fills both the loading slot and the empty slot.
        setLoadingView(footer);
        setEmptyView(footer);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        // The inflater goes unused; the row is built in code with the parent's context.
        return new MyLectureItemView(parent.getContext());
    }

    @Override
    protected void bindLecture(View view, Lecture lecture) {
        // The cast holds because every row this adapter binds comes from newView.
        MyLectureItemView row = (MyLectureItemView) view;
        Context context = row.getContext();
        // getStatusText gives a string resource for the play status, and that text comes before
        // the title, joined by a space.
        row.titleView.setText(context.getString(getStatusText(lecture.getPlayStatus())) + " " + lecture.getTitle());
        row.lectureTime.setText(TimeUtils.formatDateRange(lecture.getStartTime(), lecture.getEndTime()));
        row.episodeCountView.setText(context.getString(R.string.lecture_episodes_count_with_brackets, lecture.getClassHours()));
        bindTeachers(row, lecture.getTeachers());
    }

    @Override
    protected View.OnClickListener newTeacherListener(View row, Teacher teacher) {
        return new MyLectureItemView$1((MyLectureItemView) row, teacher);
    }
}
