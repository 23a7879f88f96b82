package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The PC code of a lecture, opened from its episode list's function bar: it shows the code that
 * the server holds for the lecture, and closes at once when there is no code.
 */
@RunWith(RobolectricTestRunner.class)
public class PcCodeActivityTest {

    /** Lecture 801's episode list, with its function bar built from the lecture's summary. */
    static LectureEpisodeListActivity openEpisodeList() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        Lecture lecture = new Lecture();
        lecture.setId(801);
        lecture.setTitle("初级会计实务直播精讲");
        LectureRouter.openEpisodeList(host, lecture, null, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LectureEpisodeListActivity activity =
                Robolectric.buildActivity(LectureEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> activity.funcBar != null);
        return activity;
    }

    @Test
    public void showsTheLecturesPcCode() throws Exception {
        LectureEpisodeListActivity list = openEpisodeList();
        list.funcBar.findViewById(R.id.func_bar_pc_code).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        PcCodeActivity activity = Robolectric.buildActivity(PcCodeActivity.class, intent).setup().get();

        assertEquals("801527", ((TextView) activity.findViewById(R.id.pc_code)).getText().toString());
        activity.findViewById(R.id.pc_code_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutACode() {
        Intent intent = new Intent().putExtra("code.pc", "");
        PcCodeActivity activity = Robolectric.buildActivity(PcCodeActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
