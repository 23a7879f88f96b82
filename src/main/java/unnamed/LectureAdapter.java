/*
 * Binds each lecture row from its Lecture, using System.currentTimeMillis at bind time. That
 * moment sets the sale state: not yet on sale, on sale with time left, or ended. It also drives
 * the count-down text and the highlighted spans inside it. Up to three teacher slots are filled
 * from the lecture's teacher list, and a tap on a slot opens that teacher. Play statuses map to
 * string resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.data.Teacher;
import com.vallenix.truman.ui.adapter.LectureAllItemView;
import com.vallenix.truman.ui.adapter.LectureAllItemView$1;

import java.util.List;

/**
 * The rows of a lecture list (after the header views that {@link BaseListAdapter} keeps): one row
 * per lecture, whose sale count-down is worked out when it is drawn.
 */
public class LectureAdapter extends BaseListAdapter<Lecture> {

    /**
     * These two arrays run in parallel: index i is the i-th teacher's slot and its name view.
     * Their length caps the number of teachers shown at three.
     */
    private static final int[] TEACHER_IDS = {R.id.teacher1, R.id.teacher2, R.id.teacher3};
    private static final int[] TEACHER_NAME_IDS = {R.id.teacher_name1, R.id.teacher_name2, R.id.teacher_name3};

    public LectureAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(int position, View view) {
        bindLecture(view, getItem(position));
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return new LectureAllItemView(parent.getContext());
    }

    /** Fills the row; its sale count-down is worked out from the time now, so redraws move it on. */
    protected void bindLecture(View view, Lecture lecture) {
        LectureAllItemView row = (LectureAllItemView) view;
        Context context = row.getContext();
        row.titleView.setText(lecture.getTitle());
        row.timeView.setText(TimeUtils.formatDateRange(lecture.getStartTime(), lecture.getEndTime()));
        row.episodeCountView.setText(context.getString(R.string.lecture_episodes_count_with_brackets, lecture.getClassHours()));
        row.statusView.setText(statusText(lecture.getPlayStatus()));
        String price = Logger.formatPrice(lecture.getPrice());
        row.priceView.setText(price);
        row.priceEndView.setText(price);
        long now = System.currentTimeMillis();
        // A stop time of 0 or less means no stop, so the sale never counts as ended.
        boolean saleEnded = lecture.getStopSaleTime() > 0 && now > lecture.getStopSaleTime();
        row.lectureSaleEndView.setVisibility(saleEnded ? View.VISIBLE : View.GONE);
        row.lectureSaleNormalView.setVisibility(saleEnded ? View.GONE : View.VISIBLE);
        String count = String.valueOf(lecture.getStudentCount());
        row.lectureSaleCountView.setText("已售" + count + "人");
        // The count starts at index 2, after the two-character prefix. For 35 students the
        // highlighted part covers "35", two characters.
        row.setLectureSaleCountSpanColor(2, count.length());
        // Checked first: before the sale opens, its opening time is shown whatever the stop time
        // is.
        if (now < lecture.getStartSaleTime()) {
            row.lectureCountDownTimeView.setText(TimeUtils.formatDateTime(lecture.getStartSaleTime()) + " 开售");
        } else if (!saleEnded && lecture.getStopSaleTime() > 0) {
            // Example: a stop time two hours ahead gives formatLongDuration(7,200,000 ms). The
            // span then starts at index 3, after the three-character prefix, and covers that
            // formatted text.
            String left = TimeUtils.formatLongDuration(lecture.getStopSaleTime() - now);
            row.lectureCountDownTimeView.setText("距停售" + left);
            row.setLectureCountDownTimeSpanColor(3, left.length());
        } else {
            // Cleared when the sale has ended or has no stop time, so a reused row shows no stale
            // text.
            row.lectureCountDownTimeView.setText("");
        }
        bindTeachers(row, lecture.getTeachers());
    }

    /** Shows up to three teachers' names; a tap on one opens that teacher. */
    protected void bindTeachers(View row, List<Teacher> teachers) {
        for (int i = 0; i < TEACHER_IDS.length; i++) {
            View group = row.findViewById(TEACHER_IDS[i]);
            // Layouts without that slot are skipped rather than failing.
            if (group == null) {
                continue;
            }
            // A null list or fewer than three teachers hides the remaining slots. Each slot's
            // visibility is set on every bind, so a recycled row shows no leftover teachers.
            Teacher teacher = teachers != null && i < teachers.size() ? teachers.get(i) : null;
            group.setVisibility(teacher == null ? View.GONE : View.VISIBLE);
            if (teacher != null) {
                ((TextView) row.findViewById(TEACHER_NAME_IDS[i])).setText(teacher.getName());
                group.setOnClickListener(newTeacherListener(row, teacher));
            }
        }
    }

    protected View.OnClickListener newTeacherListener(View row, Teacher teacher) {
        // Assumes the row is a LectureAllItemView, as newView creates.
        return new LectureAllItemView$1((LectureAllItemView) row, teacher);
    }

    private static int statusText(int playStatus) {
        switch (playStatus) {
            // Only 0, 2 and 3 get their own text. Any other status, 1 included, shows as playing.
            case 0:
                return R.string.lecture_status_not_ready;
            case 2:
                return R.string.lecture_status_finished;
            case 3:
                return R.string.lecture_status_expired;
            default:
                return R.string.lecture_status_playing;
        }
    }

    /**
     * Gives subclasses the same status-to-string mapping.
     */
    protected static int getStatusText(int playStatus) {
        return statusText(playStatus);
    }
}
