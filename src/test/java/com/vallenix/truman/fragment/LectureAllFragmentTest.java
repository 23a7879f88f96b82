package com.vallenix.truman.fragment;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.activity.LectureAllActivity;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import appserver.AppServer;

/**
 * The lectures on sale (the home screen's lecture tab): the first page comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureAllFragmentTest {

    @Test
    public void showsTheLecturesOnSale() throws Exception {
        AppServer.start();
        LectureAllActivity activity = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        // The lecture fragment must be the first fragment the activity's manager holds, or this
        // cast fails.
        LectureAllFragment fragment = (LectureAllFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // Waiting for any data before asserting the exact count keeps the check from running on a
        // list that is still empty.
        waitFor(() -> fragment.lectureAdapter.getDataCount() > 0);
        assertEquals(3, fragment.lectureAdapter.getDataCount());
        // Data items follow the adapter's header rows, so the first lecture sits at index
        // getHeaderCount(), not 0.
        Lecture first = (Lecture) fragment.lectureAdapter.getItem(fragment.lectureAdapter.getHeaderCount());
        assertEquals("初级会计实务直播精讲", first.getTitle());
    }

    /** A row reads its lecture's days, not the clock times of a month-long span (00:00-00:00). */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aRowReadsItsLecturesDays() throws Exception {
        AppServer.start();
        LectureAllActivity activity = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        ArrayList<View> titles = new ArrayList<>();
        waitFor(() -> {
            // Views only carry findable text after a layout pass, so each poll lays out the
            // activity before it searches the decor view.
            layOut(activity);
            activity.getWindow().getDecorView().findViewsWithText(titles, "中级财务管理系统班", View.FIND_VIEWS_WITH_TEXT);
            return !titles.isEmpty();
        });
        // The date view is looked up inside the title's direct parent, so the title and date must
        // sit in the same row container.
        View row = (View) titles.get(0).getParent();
        assertEquals("2月1日-3月1日", ((TextView) row.findViewById(R.id.lecture_detail_time)).getText().toString());
    }
}
