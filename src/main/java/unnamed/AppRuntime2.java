/*
 * Holds process-wide runtime state (the Application, the current FbActivity and two Handlers)
 * behind a static instance that getInstance returns, throwing while it is null. Subclasses supply
 * the name, login and activity lifecycle hooks. This class posts work to the main or activity
 * thread, throttles toasts, and maps HTTP failures to a login redirect or a toast. setActivity
 * keeps activity and activityHandler in step, so the post*ToActivityHandler methods succeed only
 * while an activity is set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.R;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.HttpStatusException;

/**
 * app运行时上下文，用于管理运行时全局变量、方法
 */
public abstract class AppRuntime2 {

    public Application application;
    public FbActivity activity;
    public Handler mainHandler;
    public Handler activityHandler;

    // 控制 toast 频率
    public long toastTime;
    /**
     * Assigned from outside this class; getInstance only reads it and never creates one.
     */
    public static AppRuntime2 instance;
    private LruCache<String, Object> data = new LruCache<String, Object>(10);

    public AppRuntime2() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public boolean postToActivityHandler(Runnable runnable) {
        // Read into a local so a setActivity(null) between the null check and the post cannot
        // cause a NullPointerException.
        Handler handler = this.activityHandler;
        if (handler != null) {
            handler.post(runnable);
            return true;
        }
        return false;
    }

    /**
     * Returns false, without running or queuing the runnable, when no activity is set.
     */
    public boolean postDelayedToActivityHandler(Runnable runnable, long delayMillis) {
        Handler handler = this.activityHandler;
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
            return true;
        }
        return false;
    }

    /**
     * 确保一定在ui主线程执行
     */
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Runs the runnable now when on the main thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public abstract String getRuntimeName();

    public static AppRuntime2 getInstance() {
        AppRuntime2 current = instance;
        if (current == null) {
            throw new RuntimeException("Empty runtime instance.");
        }
        return current;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /** The application, as a context. */
    public Context getContext() {
        return getApplication();
    }

    public Application getApplication() {
        return application;
    }

    public boolean isActivityValid() {
        FbActivity current = this.activity;
        if (current != null) {
            // An activity counts as valid only while it is set and not yet marked destroyed.
            return !current.isActivityDestroyed();
        }
        return false;
    }

    public FbActivity getActivity() {
        return activity;
    }

    /**
     * activity 变化回调
     *
     * @param activity FbActivity实例，null表示当前activity已经销毁
     */
    public void setActivity(FbActivity activity) {
        this.activity = activity;
        if (activity != null) {
            // A Handler built with no arguments binds to the calling thread's Looper, so
            // setActivity must run on a thread that has one, normally the main thread.
            activityHandler = new Handler();
        } else {
            activityHandler = null;
        }
    }

    /**
     * activity 初始化
     */
    public abstract void onActivityCreated(FbActivity fbActivity);

    /**
     * activity 销毁
     */
    public abstract void onActivityDestroyed(FbActivity fbActivity);

    public abstract void onAppExit();

    public abstract boolean isLoggedIn();

    public abstract void clearLoginState();

    public boolean handleHttpError(int status, Throwable error) {
        // A 401 clears login state and opens the login route unless the current activity is a
        // login-blocked class; it counts as handled even when no route opens.
        if (status == 401) {
            clearLoginState();
            if (!isInLoginBlockedActivity()) {
                Router.getInstance().open(activity, "/login/router");
            }
            return true;
        }
        return false;
    }

    public final Application getAppContext() {
        return application;
    }

    public final void showToast(@StringRes int resId) {
        showToastMessage(getString2(resId));
    }

    public final void showToastMessage(String toastMessage) {
        // Toasts appear only on the main thread with a live activity; calls from other threads are
        // dropped, not posted.
        boolean isMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        if (isActivityValid() && isMainThread) {
            long timeMillis = System.currentTimeMillis();
            // At most one toast per 2000 ms: after a toast at t=1000, one at t=2500 is dropped and
            // one at t=3001 shows. Dropped messages are not queued.
            if (timeMillis - toastTime > 2000) {
                ToastUtils2.show(toastMessage);
                toastTime = timeMillis;
            }
        }
    }

    public final boolean isInLoginBlockedActivity() {
        // isInstance also matches subclasses; a null activity matches no class.
        for (Class clazz : FbAppConfig.getInstance().getLoginBlockedActivities()) {
            if (clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInTargetActivity() {
        FbActivity activity = getActivity();
        return activity != null && FbAppConfig.getInstance().getTargetActivity().isInstance(activity);
    }

    @NonNull
    public final String getString2(@StringRes int id) {
        return getAppContext().getString(id);
    }

    public void handleHttpStatusException(HttpStatusException httpStatusException) {
        // A 5xx code gets a server-error toast. Other non-401 codes get a generic toast on an
        // online non-debug build, or a message with the numeric code otherwise.
        int statusCode = httpStatusException.getStatusCode();
        if (statusCode == 401) {
            handleHttpError(statusCode, httpStatusException);
        } else if (statusCode >= 500 && statusCode < 600) {
            showToast(R.string.tip_load_failed_server_error);
        } else if (FbAppConfig.getInstance().getServerType() == FbAppConfig.ServerType.ONLINE && !FbAppConfig.getInstance().isDebug()) {
            showToast(R.string.tip_load_failed_network_error);
        } else {
            showToastMessage(String.format(getString2(R.string.network_error_with_status_code), new Object[]{Integer.valueOf(statusCode)}));
        }
    }

    /**
     * 发送广播
     */
    public void sendBroadcast(@NonNull Intent intent) {
        // Uses the static runtime's application, not this object's, so getInstance must already be
        // set.
        LocalBroadcastManager.getInstance(AppRuntime2.getInstance().getApplication()).sendBroadcast(intent);
    }

    /**
     * 发送广播
     */
    public void sendBroadcastAction(@NonNull String action) {
        sendBroadcast(new Intent(action));
    }
}
