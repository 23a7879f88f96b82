/*
 * The test drives the download service by hand. PayResultNotifier only queues a start-service
 * intent on the application, and the helper pops that intent and checks where it goes. A
 * Robolectric ServiceController then delivers it. One controller serves both commands, so the
 * service is created once and gets start ids 1 and 2. The row is read through the
 * DownloadManager's dao after each delivery.
 */
package com.vallenix.truman.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeDownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import appserver.AppServer;

import unnamed.DownloadManager;
import unnamed.EpisodeDownloadDao;
import unnamed.PayResultNotifier;

/**
 * Episode downloads: the screens hand them to the download service, which keeps each one as a row
 * (with the page it was asked from) until it is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Takes the oldest not-yet-taken intent from the shadow application's started-service queue.
     * It fails unless that intent targets DownloadService and carries the expected "command"
     * extra. The application is reached through PayResultNotifier's context, which must be the
     * Application for the cast to hold.
     */
    private static Intent nextServiceCommand(String command) {
        Application app = (Application) PayResultNotifier.getInstance().context;
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        assertEquals(command, intent.getStringExtra("command"));
        return intent;
    }

    @Test
    public void keepsADownloadUntilItIsDeleted() throws Exception {
        AppServer.start();
        Episode episode = new Episode();
        episode.setId(9101);
        episode.setTitle("第一讲 会计概述");

        // Asking for the download writes no row by itself: the row appears only once startCommand
        // runs the queued command.
        PayResultNotifier.addDownload(episode, true, "from.normal");
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                nextServiceCommand("download")).create().startCommand(0, 1);
        EpisodeDownloadBean row = EpisodeDownloadDao.findByEpisodeId(DownloadManager.getInstance().dao, 9101);
        assertNotNull(row);
        assertEquals("from.normal", row.getFrom());

        // As with adding, the delete only takes effect when the service handles the queued
        // "delete" command with the next start id.
        PayResultNotifier.deleteTask(9101);
        service.withIntent(nextServiceCommand("delete")).startCommand(0, 2);
        assertNull(EpisodeDownloadDao.findByEpisodeId(DownloadManager.getInstance().dao, 9101));
    }
}
