/*
 * Runs as an Android service that drives the shared DownloadManager, from intent commands and from
 * broadcasts. onCreate registers a system connectivity receiver and a local login/logout receiver,
 * and onDestroy unregisters both. Each receiver either resumes queued downloads or stops every
 * running task. onStartCommand reads a "command" string extra and dispatches to the resume-all,
 * kill, download, resume, pause and delete paths; download, resume, pause and delete take an
 * "episode_id" extra. Records with status 1 are the ones resumeDownloads picks up, and the pause
 * path writes status 0 so a record is left out of later automatic resumes.
 */
package com.vallenix.truman.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.vallenix.android.uni.UniApplication;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeDownloadBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppInitializer;
import unnamed.DownloadManager;
import unnamed.DownloadSettings;
import unnamed.DownloadTask;
import unnamed.EpisodeDownloadDao;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LoginException;
import unnamed.Logger;
import unnamed.Strings;

public class DownloadService extends Service
{
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver loginReceiver;
    private DownloadBinder binder;
    private DownloadManager downloadManager;

    /**
     * Both receivers capture the service through a local, so their callbacks reach resumeDownloads
     * and pauseAll on this instance.
     */
    public DownloadService() {
    	DownloadService service = this;
        connectivityReceiver = new BroadcastReceiver() {
			
			@Override
			public final void onReceive(final Context context, final Intent intent) {
				// Downloads resume only when the network is usable and a user is logged in; losing
				// either one stops every running task.
				if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
		            if (DownloadSettings.getInstance().isNetworkUsable() && AccountManager.getInstance().isLoggedIn()) {
		                service.resumeDownloads(false);
		            }
		            else {
		                service.pauseAll();
		            }
		        }
		    }
		};
        loginReceiver = new BroadcastReceiver() {
			
			@Override
			public final void onReceive(final Context context, final Intent intent) {
				// Only the login and "user.logout" actions are registered for this receiver, so
				// the else branch is the logout case and stops all tasks.
				if ("action.account.login".equals(intent.getAction())) {
		            service.resumeDownloads(false);
		        }
		        else {
		            service.pauseAll();
		        }
		    }
		};
        binder = new DownloadBinder();
        downloadManager = DownloadManager.getInstance();
    }
    
    /**
     * The flag lets queued downloads resume even when the current network is not allowed; it is
     * also forced true when settings allow any network, or when Logger.isAllowedNetwork accepts
     * the current one.
     */
    public final void resumeDownloads(boolean b) {
        DownloadManager downloadManager = this.downloadManager;
        // When no one is logged in, nothing is queried and nothing resumes.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        // The network state is refreshed first, so the usability check below reads current
        // conditions.
        DownloadSettings.getInstance().refreshNetworkState();
        if (!DownloadSettings.getInstance().isNetworkUsable()) {
            AppInitializer.init();
            return;
        }
        AppInitializer.init();
        final ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(1);
        List<EpisodeDownloadBean> query = new ArrayList<EpisodeDownloadBean>();
        try {
            final int m = AccountManager.getInstance().getCheckedUserId();
            // Selects the current user's records whose status is 1, newest ctime first, since
            // ascending is false.
            query = downloadManager.dao.queryBuilder().orderBy("ctime", false).where().eq("uid", m).and().in("status", list).query();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        catch (LoginException ex2) {
            ex2.printStackTrace();
        }
        if (DownloadSettings.getInstance().allowsAnyNetwork()) {
            b = true;
        }
        else if (Logger.isAllowedNetwork(UniApplication.getInstance())) {
            b = true;
        }
        // Example: with the flag still false and neither network setting allowing it, only records
        // with isForceNotWifi true are resumed, and the rest stay queued.
        for (final EpisodeDownloadBean episodeDownloadBean : query) {
            final String format = String.format("episodeId:%d, status:%d", episodeDownloadBean.getEpisodeId(), episodeDownloadBean.getStatus());
            AppInitializer.init();
            if (episodeDownloadBean.getStatus() == 1 && (b || episodeDownloadBean.isForceNotWifi())) {
                downloadManager.resume(episodeDownloadBean.getEpisodeId());
            }
        }
    }
    
    /**
     * Stops every task key in the manager's task map; the stored download records are not changed
     * here.
     */
    public final void pauseAll() {
        final DownloadManager downloadManager = this.downloadManager;
        final Iterator<Integer> iterator = downloadManager.tasks.keySet().iterator();
        while (iterator.hasNext()) {
            downloadManager.stop(iterator.next());
        }
    }
    
    /**
     * Returning 2 (START_NOT_STICKY) tells the system not to restart the service after it is
     * killed; a null intent or blank command is ignored.
     */
    @Override public int onStartCommand(final Intent intent, final int n, final int n2) {
        super.onStartCommand(intent, n, n2);
        if (intent == null) {
            return 2;
        }
        final String stringExtra;
        if (Strings.StringUtils.isBlank(stringExtra = intent.getStringExtra("command"))) {
            return 2;
        }
        if (stringExtra.equals("resume.all")) {
            this.resumeDownloads(intent.getBooleanExtra("resume_force", false));
        }
        else if (stringExtra.equals("kill")) {
            this.pauseAll();
            this.stopSelf();
        }
        else if (stringExtra.equals("download")) {
            // A parcelled episode takes precedence; episode_id is used only when no episode is
            // supplied and the id is positive.
            final Episode episode = (Episode)intent.getParcelableExtra("episode_detail");
            final int intExtra = intent.getIntExtra("episode_id", 0);
            final boolean booleanExtra = intent.getBooleanExtra("force_not_wifi", false);
            final String stringExtra2 = intent.getStringExtra("from");
            if (episode != null) {
                final DownloadManager downloadManager = this.downloadManager;
                int m;
                try {
                    m = AccountManager.getInstance().getCheckedUserId();
                }
                catch (LoginException ex) {
                    ex.printStackTrace();
                    downloadManager.notifyStatus(episode.getId(), 200);
                    m = 0;
                }
                final int id = episode.getId();
                // A record is created with status 1 and the current date only when none exists for
                // the episode, so the "action.download.add" broadcast goes out once per episode,
                // not on repeat requests.
                if (EpisodeDownloadDao.findByEpisodeId(downloadManager.dao, id) == null) {
                	EpisodeDownloadBean episodeDownloadBean = new EpisodeDownloadBean(id, 1, "", "", new Date());
                    episodeDownloadBean.setEpisodeInfo(episode);
                    episodeDownloadBean.setUid(m);
                    episodeDownloadBean.setFrom(stringExtra2);
                    downloadManager.dao.createIfNotExists(episodeDownloadBean);
                    final String string = "notifyAdd " + id;
                    AppInitializer.init();
                    downloadManager.sendBroadcast("action.download.add", id);
                }
                // The download starts whether the record is new or already existed.
                this.downloadManager.download(episode.getId(), booleanExtra, stringExtra2);
            }
            else if (intExtra > 0) {
                this.downloadManager.download(intExtra, booleanExtra, stringExtra2);
            }
        }
        else if (stringExtra.equals("resume")) {
            final int intExtra2 = intent.getIntExtra("episode_id", 0);
            if (intExtra2 > 0) {
                this.downloadManager.resume(intExtra2);
            }
        }
        else if (stringExtra.equals("pause")) {
            final int intExtra3 = intent.getIntExtra("episode_id", 0);
            if (intExtra3 > 0) {
                final DownloadManager downloadManager2 = this.downloadManager;
                // The task is removed from the map before being cancelled; the record is then set
                // to status 0 so automatic resumes skip it.
                final DownloadTask downloadTask = downloadManager2.tasks.remove(intExtra3);
                if (downloadTask != null) {
                    downloadTask.cancel();
                }
                final EpisodeDownloadBean bean = EpisodeDownloadDao.findByEpisodeId(downloadManager2.dao, intExtra3);
                if (bean != null) {
                    bean.setStatus(0);
                    downloadManager2.dao.update(bean);
                }
            }
        }
        else if (stringExtra.equals("delete")) {
            final int intExtra4 = intent.getIntExtra("episode_id", 0);
            if (intExtra4 > 0) {
                this.downloadManager.delete(intExtra4);
            }
        }
        return 2;
    }
    
    /**
     * The connectivity action is a system broadcast, so it is registered on the context; login and
     * logout arrive through LocalBroadcastManager, which delivers only in-app broadcasts.
     */
    public void onCreate() {
        super.onCreate();
        final IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(this.connectivityReceiver, intentFilter);
        final IntentFilter intentFilter2 = new IntentFilter("action.account.login");
        intentFilter2.addAction("user.logout");
        LocalBroadcastManager.getInstance(this.getBaseContext()).registerReceiver(this.loginReceiver, intentFilter2);
    }
    
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.connectivityReceiver);
        LocalBroadcastManager.getInstance(this.getBaseContext()).unregisterReceiver(this.loginReceiver);
    }
    
    public IBinder onBind(final Intent intent) {
        return this.binder;
    }
    
    /**
     * onBind returns this binder, but it has no methods, so bound clients get no API from it.
     */
    public final class DownloadBinder extends Binder
    {
    }
}
