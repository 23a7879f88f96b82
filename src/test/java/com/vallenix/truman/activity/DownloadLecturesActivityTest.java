package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.fragment.DownloadEndFragment;
import com.vallenix.truman.service.DownloadService;
import com.vallenix.truman.table.EpisodeDownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DownloadManager;
import unnamed.EpisodeDownloadDao;
import unnamed.PayResultNotifier;

/**
 * The user's downloads, opened from the profile: an episode that the download service has fetched
 * is listed on the downloaded tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLecturesActivityTest {

    private static int status() {
        EpisodeDownloadBean row = EpisodeDownloadDao.findByEpisodeId(DownloadManager.getInstance().dao, 9101);
        return row == null ? -1 : row.getStatus();
    }

    @Test
    public void listsTheDownloadedEpisode() throws Exception {
        RegisterMobileActivityTest.register("13900000451", "secret451");
        Episode episode = new Episode();
        episode.setId(9101);
        episode.setTitle("第一讲 会计概述");
        PayResultNotifier.addDownload(episode, true, "from.normal");
        Intent command = shadowOf((Application) PayResultNotifier.getInstance().context).getNextStartedService();
        Robolectric.buildService(DownloadService.class, command).create().startCommand(0, 1);
        waitFor(() -> status() == 2);

        DownloadLecturesActivity activity = Robolectric.buildActivity(DownloadLecturesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadLecturesActivity.class)).setup().get();
        activity.findViewById(R.id.download_tab_end).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        DownloadEndFragment downloaded = (DownloadEndFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.download_list_container);

        assertEquals(1, downloaded.items.size());
        assertEquals(9101, downloaded.items.get(0).getEpisodeId());
    }
}
