/*
 * Process-wide tracker that reports study heartbeats. Creating the singleton registers for
 * screen-off broadcasts and window-focus events, both of which update the screenOn flag, and
 * starts a tick stream every tickIntervalSeconds. On each tick for a logged-in user, it refreshes
 * screenOn from the process importance every 600 seconds. Every heartbeatPeriod seconds, when the
 * user counts as active and the package name matches a fixed one, it sends trackState and
 * studyTimeOffset, and a successful reply resets heartbeatPeriod and maxIdleSeconds. Each tick is
 * then passed on to the registered TickListeners.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.studytrack.data.HeartBeatBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;

public class StudyTimeTracker {

    public static volatile StudyTimeTracker instance;

    /**
     * Seconds between heartbeats. A value of 0 means not yet set and becomes 10 on the first
     * logged-in tick; a server reply can replace it.
     */
    public int heartbeatPeriod;

    /**
     * Longest gap in seconds since the last stored statistics time that still counts as active. A
     * value of 0 becomes 3600.
     */
    public int maxIdleSeconds;

    /**
     * While trackState holds this value, no heartbeat is sent.
     */
    public static final int TRACKSTATE_UNTRACK = 1;


    public Context context;

    /**
     * Starts true. It becomes false on screen off, on focus states other than 0 and 2, or when the
     * periodic process check finds the process in the background.
     */
    public boolean screenOn = true;

    public int trackState = TRACKSTATE_UNTRACK;

    public long studyTimeOffset = 0L;

    public List<TickListener> tickListeners = new ArrayList<>();

    public long tickIntervalSeconds = 1;
    public CancelHandle tickSubscription;
    public ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver(this);

    public StudyTimeTracker() {
        context = AppRuntime2.getInstance().getApplication();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenOffReceiver, filter);
        RxEventBus.getInstance().observe(WindowFocusEvent.class).listen(new EventConsumer<WindowFocusEvent>() {
            @Override
            public void accept(WindowFocusEvent windowFocusEvent) throws Exception {
                if (windowFocusEvent.getState() == 0 || windowFocusEvent.getState() == 2) {
                    screenOn = true;
                } else {
                    screenOn = false;
                }
            }
        });
        // Ticking starts in the constructor, so it runs from the first getInstance call on.
        scheduleTicks(tickIntervalSeconds);
    }

    public static StudyTimeTracker getInstance() {
        // The instance field is volatile, which lets this double-checked creation publish a fully
        // constructed tracker.
        if (instance == null) {
            synchronized (StudyTimeTracker.class) {
                if (instance == null) {
                    instance = new StudyTimeTracker();
                }
            }
        }
        return instance;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setTrackStateAndTime(int trackState, long studyTimeOffset) {
        this.trackState = trackState;
        this.studyTimeOffset = studyTimeOffset;
    }

    public final void scheduleTicks(long tickIntervalSeconds) {
        // The running stream is disposed first, so rescheduling never leaves two tick streams
        // alive.
        if (tickSubscription != null && !tickSubscription.isDisposed()) {
            tickSubscription.dispose();
        }
        // Emits 0, 1, 2 and so on, starting one interval after subscribing. The value counts
        // ticks, so second * tickIntervalSeconds is the elapsed seconds.
        tickSubscription = Observable.interval(tickIntervalSeconds, tickIntervalSeconds, TimeUnit.SECONDS).subscribe(new EventConsumer<Long>() {
            @Override
            public void accept(final Long second) throws Exception {
                if (UserManager.getInstance().isLogin()) {
                    if (heartbeatPeriod == 0) {
                        heartbeatPeriod = 10;
                    }
                    if (maxIdleSeconds == 0) {
                        maxIdleSeconds = 3600;
                    }
                    // With a 1-second interval this runs on ticks 0, 600, 1200 and so on. A
                    // process state of 0 leaves screenOn unchanged.
                    if (second * tickIntervalSeconds % 600 == 0) {
                        if (queryProcessState(AppRuntime2.getInstance().getApplication()) == 1) {
                            screenOn = false;
                        } else if (queryProcessState(AppRuntime2.getInstance().getApplication()) == 2) {
                            screenOn = true;
                        }
                    }
                    long currentTimestamp = System.currentTimeMillis() / 1000;
                    // This stored value is compared against seconds. A missing value reads as 0,
                    // which makes the gap exceed maxIdleSeconds.
                    long lastEventTimestamp = SpCache.get("sp_name_zhaojiao", "sp_zj_key_statistics_time", 0L);
                    // Also true on tick 0, since 0 modulo any period is 0, so the first tick can
                    // already send a heartbeat.
                    if (second * tickIntervalSeconds % heartbeatPeriod == 0) {
                        // Active means not UNTRACK and either state 3 or 110, or the screen is on
                        // and the last event is at most maxIdleSeconds old. For example, state 2
                        // with the screen on and an event 100 s ago against 3600 sends a
                        // heartbeat; the same at 4000 s does not.
                        boolean high = trackState != TRACKSTATE_UNTRACK && ((screenOn && trackState != 3 && currentTimestamp - lastEventTimestamp <= maxIdleSeconds)
                                || trackState == 3 || trackState == 110);
                        if (high) {
                            // State 110 is sent once as 4 and stays 4, so later ticks judge
                            // activity by screen and idle time.
                            if (trackState == 110) {
                                trackState = 4;
                            }
                            if (AppRuntime2.getInstance().getApplication().getPackageName().equals("com.vallenix.android.zhaojiao")) {
                                QrCodeApi.getInstance().reportHeartbeat(trackState, studyTimeOffset)
                                         .subscribeOn(Schedulers.io())
                                         .subscribe(new EventConsumer<BaseRsp<HeartBeatBean>>() {
                                             @Override
                                             public void accept(BaseRsp<HeartBeatBean> heartBeatBeanBaseRsp) throws Exception {
                                                 // Only a successful reply updates the two intervals.
                                                 // Failed replies and errors, which the empty handler
                                                 // discards, keep the current values.
                                                 if (heartBeatBeanBaseRsp.isSuccess()) {
                                                     heartbeatPeriod = heartBeatBeanBaseRsp.getData().nTime;
                                                     maxIdleSeconds = heartBeatBeanBaseRsp.getData().inTime;
                                                 }
                                             }
                                         }, new EventConsumer<Throwable>() {
                                             @Override
                                             public void accept(Throwable throwable) throws Exception {

                                             }
                                         });
                            }
                        }
                    }
                }
                // Listeners get every tick with the raw tick count, whether or not a user is
                // logged in.
                for (int i = 0; i < tickListeners.size(); i++) {
                    tickListeners.get(i).onTick(second);
                }
            }
        }, new EventConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error ends an Rx stream, so the tracker resubscribes with the current
                // interval to keep ticking.
                scheduleTicks(StudyTimeTracker.this.tickIntervalSeconds);
            }
        });
    }

    public final int queryProcessState(Context context) {
        // Returns 0 when the process list is unavailable or no entry has this package's name. It
        // returns 1 when this process's own entry is not foreground. It returns 2 when that entry
        // is foreground, or when another process has the package's name. With several matching
        // entries, the last one decides.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int state = 0;
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        if (appList == null) {
            return 0;
        }
        int processId = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo ai : appList) {
            if (context.getPackageName().equals(ai.processName)) {
                if (ai.pid == processId) {
                    if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // 指定进程在前台运行
                        state = 2;
                    } else {
                        state = 1;
                    }
                } else {
                    state = 2;
                }
            }
        }
        return state;
    }

    public interface TickListener {
        void onTick(long seconds);
    }

    public class ScreenOffReceiver extends BroadcastReceiver {
        public StudyTimeTracker owner;

        public ScreenOffReceiver(StudyTimeTracker owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Only screen off is registered; turning the screen back on is picked up by focus
            // events or the periodic process check.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                owner.setScreenOn(false);
            }
        }
    }
}
