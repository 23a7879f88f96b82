/*
 * Runs a download and its deletion end to end. A registered user queues episode 9101, the test
 * hands the recorded service intent to a DownloadService it builds itself, and it waits on the
 * episode's row in the download table. The downloaded tab must then list that one episode. Edit
 * mode, a tap on its row and the delete button record a second service intent, whose command must
 * be delete, and running it must remove the row.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.fragment.DownloadEndFragment;
import com.vallenix.truman.service.DownloadService;
import com.vallenix.truman.table.EpisodeDownloadBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DownloadManager;
import unnamed.EpisodeDownloadDao;
import unnamed.PayResultNotifier;

/**
 * The user's downloads, opened from the profile: an episode that the download service has fetched
 * is listed on the downloaded tab; picked in edit mode and deleted by finger, it is gone from the
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLecturesActivityTest {

    /**
     * Reads episode 9101's row from the download table and gives -1 when there is no row, so one
     * call tells both the status and whether the row exists.
     */
    private static int status() {
        EpisodeDownloadBean row = EpisodeDownloadDao.findByEpisodeId(DownloadManager.getInstance().dao, 9101);
        return row == null ? -1 : row.getStatus();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void listsTheDownloadedEpisodeAndDeletesIt() throws Exception {
        RegisterMobileActivityTest.register("13900000451", "secret451");
        Episode episode = new Episode();
        episode.setId(9101);
        episode.setTitle("第一讲 会计概述");
        PayResultNotifier.addDownload(episode, true, "from.normal");
        Intent command = shadowOf((Application) PayResultNotifier.getInstance().context).getNextStartedService();
        // Robolectric only records a started service, so the test creates the service and passes
        // it the recorded intent itself, as start id 1.
        Robolectric.buildService(DownloadService.class, command).create().startCommand(0, 1);
        // The downloads page is opened only after the row reaches status 2.
        waitFor(() -> status() == 2);

        DownloadLecturesActivity activity = Robolectric.buildActivity(DownloadLecturesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadLecturesActivity.class)).setup().get();
        activity.findViewById(R.id.download_tab_end).performClick();
        // Unless the tab click's fragment transaction runs now, findFragmentById does not yet find
        // the downloaded list.
        activity.getSupportFragmentManager().executePendingTransactions();
        DownloadEndFragment downloaded = (DownloadEndFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.download_list_container);

        assertEquals(1, downloaded.items.size());
        assertEquals(9101, downloaded.items.get(0).getEpisodeId());

        tap(activity, activity.findViewById(R.id.download_edit));
        // Layout gives the list its child rows; before it, getChildAt(0) returns null.
        layOut(activity);
        tap(activity, ((ListView) activity.findViewById(R.id.list_load_more)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the row clicks once its press has shown
        tap(activity, activity.findViewById(R.id.edit_delete_btn));
        Intent delete = shadowOf((Application) PayResultNotifier.getInstance().context).getNextStartedService();
        // A missing intent yields null here, so the assertion fails on the value instead of
        // throwing.
        assertEquals("delete", delete == null ? null : delete.getStringExtra("command"));
        Robolectric.buildService(DownloadService.class, delete).create().startCommand(0, 2);
        assertEquals(-1, status());
    }
}
