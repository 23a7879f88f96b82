package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.BuildConfig;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.service.LiveAlarmService;


/**
 * The app-wide runtime of the screens: the activity in front, app events sent as local
 * broadcasts (pay results, logout, downloads), page tracking, and a few app settings.
 * Episode downloads are commands to the lectures' download service
 * ({@code com.vallenix.truman.service.DownloadService}, named by its class name).
 */
public class PayResultNotifier {
    public static final String ACTION_PAY_RESULT = "pay.result";
    public static final String ACTION_AUTH_FAILED = "user.auth.failed";
    public static final String ACTION_CHECK_UPDATE = "app.update.check";

    private static final String DOWNLOAD_SERVICE = "com.vallenix.truman.service.DownloadService";
    private static final String SP_NAME = "app.runtime";
    private static final String KEY_GUIDE_VERSION = "guide.version";

    private static PayResultNotifier instance;

    /** The activity in front; the same under both names the callers read. */
    public FbActivity activity;
    public FbActivity currentActivity;
    /** The application context. */
    public Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayResultNotifier(Application application) {
        this.context = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker.ActivityLifecycleAdapter() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    if (resumed instanceof FbActivity) {
                        activity = (FbActivity) resumed;
                        currentActivity = activity;
                    }
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        activity = null;
                        currentActivity = null;
                    }
                }
            });
        }
    }

    public static synchronized PayResultNotifier getInstance() {
        // One tracker for each application, as its activities report to it.
        if (instance == null || instance.context != AppContextHolder.get()) {
            instance = new PayResultNotifier(AppContextHolder.get());
        }
        return instance;
    }

    public static PayResultNotifier get() {
        return getInstance();
    }

    /** Makes the runtime ready before a static call. */
    public static void init() {
        getInstance();
    }

    public static void prepare() {
        getInstance();
    }

    public static AppRuntime getRuntime() {
        return AppRuntime.getInstance();
    }

    /** Runs the work on the main thread. */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Sends an app event with that action. */
    public void post(String action) {
        sendBroadcast(new Intent(action));
    }

    /** Sends an app event with that action and extras (which may be null). */
    public void post(String action, android.os.Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        Context context = getInstance().context;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public void broadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public void broadcast(Intent intent) {
        sendBroadcast(intent);
    }

    public void sendEvent(String action) {
        sendBroadcast(new Intent(action));
    }

    /** The server refused the user's sign-in. */
    public void onAuthFailed() {
        sendBroadcast(new Intent(ACTION_AUTH_FAILED));
    }

    /** Asks for a check for a newer app version. */
    public void check() {
        sendBroadcast(new Intent(ACTION_CHECK_UPDATE));
    }

    /** Records a page event. */
    public void track(String event) {
        Analytics.getInstance().logEvent(context, event);
    }

    /** Tells the screens whether the payment went through. */
    public static void notifyResult(boolean success) {
        sendBroadcast(new Intent(ACTION_PAY_RESULT).putExtra("success", success));
    }

    /** Hands the pay screen's result on to the screens. */
    public static void notifyResult(Intent result) {
        Intent intent = new Intent(ACTION_PAY_RESULT);
        if (result != null && result.getExtras() != null) {
            intent.putExtras(result.getExtras());
        }
        sendBroadcast(intent);
    }

    /** Turns the live lecture reminders on: the alarm service sets alarms for the coming episodes. */
    public void enableLectureRemind() {
        startAlarmService(1);
    }

    /** Turns the live lecture reminders off: the alarm service deletes their alarms. */
    public void disableLectureRemind() {
        startAlarmService(2);
    }

    private void startAlarmService(int command) {
        if (context != null) {
            context.startService(new Intent(context, LiveAlarmService.class).putExtra("command", command));
        }
    }

    /** True once per app version: the guide shows on the first start of a version. */
    public boolean shouldShowGuide() {
        int version = BuildConfig.VERSION_CODE;
        SharedPreferences preferences = preferences();
        if (preferences.getInt(KEY_GUIDE_VERSION, -1) == version) {
            return false;
        }
        preferences.edit().putInt(KEY_GUIDE_VERSION, version).apply();
        return true;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // episode downloads: commands to the download service

    /**
     * Adds the episode's download (its details are kept with it); without allowMobile it waits
     * for Wi-Fi.
     */
    public static void addDownload(Episode episode, boolean allowMobile, String from) {
        startDownloadService(downloadCommand("download", episode.getId())
                .putExtra("episode_detail", episode)
                .putExtra("force_not_wifi", allowMobile)
                .putExtra("from", from));
    }

    public static void download(Episode episode, boolean allowMobile, String from) {
        addDownload(episode, allowMobile, from);
    }

    /** Resumes a paused download. */
    public static void startTask(int episodeId) {
        startDownloadService(downloadCommand("resume", episodeId));
    }

    public static void pauseTask(int episodeId) {
        startDownloadService(downloadCommand("pause", episodeId));
    }

    /** Stops the download and deletes what it saved. */
    public static void deleteTask(int episodeId) {
        startDownloadService(downloadCommand("delete", episodeId));
    }

    private static Intent downloadCommand(String command, int episodeId) {
        return new Intent().setClassName(getInstance().context, DOWNLOAD_SERVICE)
                .putExtra("command", command)
                .putExtra("episode_id", episodeId);
    }

    private static void startDownloadService(Intent command) {
        Context context = getInstance().context;
        if (context != null) {
            context.startService(command);
        }
    }
}
