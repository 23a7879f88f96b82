/*
 * Keeps local alarms for upcoming live episodes in step with episode lists fetched from the
 * network. onStartCommand reads an int "command" extra: 1 enables alarms and schedules them; 2
 * disables them, flags any running scheduler as cancelled and deletes the stored alarms; 3
 * reschedules only if alarms are still enabled. Scheduling runs on an AlarmThread that fetches
 * episodes page by page, then, while holding the service's ReentrantLock, adds an alarm for each
 * unstarted episode that has none yet. That lock keeps the thread's alarm pass and the deletion in
 * command 2 from running at the same time.
 */
package com.vallenix.truman.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallenix.android.uni.data.alarm.AlarmInfo;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.Lecture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AlarmDb;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.JsonParser;
import unnamed.LectureListRequest;
import unnamed.NetworkException;

public class LiveAlarmService extends Service
{
    private AlarmThread alarmThread;
    /**
     * Shared by the AlarmThread's alarm pass and the deletion in command 2; only one of them can
     * touch the alarm store at a time.
     */
    private ReentrantLock lock;
    
    static {
        LiveAlarmService.class.getName();
    }
    
    public LiveAlarmService() {
        super();
        this.lock = new ReentrantLock();
    }
    
    /**
     * Returning null means clients cannot bind; the service is driven only by start intents.
     */
    public IBinder onBind(final Intent intent) {
        return null;
    }
    
    public int onStartCommand(final Intent intent, final int n, final int n2) {
        super.onStartCommand(intent, n, n2);
        if (intent != null) {
            switch (intent.getIntExtra("command", 0)) {
                case 1: {
                    AppSettings.getInstance().setAlarmEnabled(true);
                    this.scheduleAlarms();
                    break;
                }
                case 2: {
                    AppSettings.getInstance().setAlarmEnabled(false);
                    // Cancelling only sets the flag; lock() below then waits for any pass already
                    // adding alarms to reach its unlock before deleting.
                    if (this.alarmThread != null) {
                        this.alarmThread.cancelled = true;
                    }
                    this.lock.lock();
                    final Iterator<AlarmInfo> iterator = AlarmDb.getInstance().getAlarms(2).iterator();
                    while (iterator.hasNext()) {
                        AlarmDb.getInstance().delete(iterator.next().getId());
                    }
                    this.lock.unlock();
                    break;
                }
                case 3: {
                    this.scheduleAlarms();
                    break;
                }
            }
        }
        // 2 is START_NOT_STICKY: the service is not restarted on its own after being killed.
        return 2;
    }
    
    /**
     * Does nothing while alarms are disabled. An older thread is only flagged, not joined, so two
     * threads can briefly run together; the lock still keeps their database work apart.
     */
    private void scheduleAlarms() {
        if (AppSettings.getInstance().isAlarmEnabled()) {
            if (this.alarmThread != null) {
                this.alarmThread.cancelled = true;
            }
            (this.alarmThread = new AlarmThread()).start();
        }
    }
    
    public final class AlarmThread extends Thread
    {
        private LiveAlarmService service;
        /**
         * Set from the service and read in the fetch loop and before each alarm is added.
         */
        boolean cancelled;
        
        public AlarmThread() {
            super();
            this.cancelled = false;
            this.service = LiveAlarmService.this;
        }
        
        @Override
        public final void run() {
            super.run();
            // Episodes are fetched before the lock is taken, so slow network calls do not hold up
            // the deletion in command 2.
            final ArrayList<Episode> list = new ArrayList<Episode>();
            list.addAll(this.fetchEpisodes(2));
            list.addAll(this.fetchEpisodes(1));
            this.service.lock.lock();
            final Calendar instance = Calendar.getInstance();
            final long timeInMillis = instance.getTimeInMillis();
            // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; zeroing them moves the
            // calendar to the start of today for the 15-day bound.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            // 15 days from the start of today
            final long n = instance.getTimeInMillis() + 1296000000L;
        episodes:
            for (final Episode episode : list) {
                // Only episodes whose play status is 0 get alarms.
                if (episode.getPlayStatus() == 0) {
                    final Iterator<AlarmInfo> iterator2 = AlarmDb.getInstance().getAlarms(2).iterator();
                    boolean b = false;
                    while (iterator2.hasNext()) {
                        final AlarmInfo alarmInfo = iterator2.next();
                        // Duplicates are found by parsing each stored alarm's extra JSON back into
                        // an Episode and comparing ids; this relies on addAlarm below storing the
                        // episode's own JSON.
                        final Episode episode2 = JsonParser.getGson().fromJson(alarmInfo.getExtraInfo(), Episode.class);
                        if (episode2 != null && episode2.getId() == episode.getId()) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        // Cancellation is checked only before an alarm would be added, so alarms
                        // added earlier in a cancelled pass are kept.
                        if (this.cancelled) {
                            break episodes;
                        }
                        final long startTime = episode.getStartTime();
                        // alarm ten minutes ahead for episodes starting more than twenty minutes from now
                        if (startTime > 1200000L + timeInMillis && startTime < n) {
                            AlarmDb.getInstance().addAlarm(startTime - 600000L, true, 2, 100, JsonParser.toJson(episode));
                        }
                    }
                }
            }
            this.service.lock.unlock();
            // The scheduled flag is set only when the pass finished without being cancelled.
            if (!this.cancelled) {
                AppSettings.getInstance().setAlarmsScheduled(true);
            }
        }
        
        /**
         * Starts from page counter 0 and collects the episodes of every lecture on each page. It
         * stops on a null or short page, on cancellation, or on an ApiError or NetworkException,
         * and returns whatever it collected until then.
         */
        private ArrayList<Episode> fetchEpisodes(final int n) {
            final ArrayList<Episode> list = new ArrayList<Episode>();
            int n2 = 0;
            while (!this.cancelled) {
                try {
                    final List<Lecture> list2 = (List) new LectureListRequest(22, n, n2, false).call(null, false);
                    if (list2 != null) {
                        for (final Lecture lecture : list2) {
                            if (lecture.getEpisodes() != null) {
                                list.addAll(lecture.getEpisodes());
                            }
                        }
                        // a full page means there may be another one
                        if (list2.size() >= 20) {
                            n2++;
                            continue;
                        }
                    }
                }
                catch (ApiError apiError) {
                    apiError.printStackTrace();
                }
                catch (NetworkException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            return list;
        }
    }
}
