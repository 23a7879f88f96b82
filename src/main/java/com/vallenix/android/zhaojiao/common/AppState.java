/*
 * Tracks one static int state from two sources and announces every change. An activity-lifecycle
 * callback sets the state to 2 whenever any activity resumes. A process-lifecycle observer sets it
 * to 0 on ON_START and to 1 on ON_STOP. Each change is posted as an AppStateEvent on the
 * RxEventBus right after it is stored. Nothing changes the state until registerAppStateListener
 * has been called with the Application, so until then it keeps the int default of 0.
 */
package com.vallenix.android.zhaojiao.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import unnamed.AppStateEvent;
import unnamed.ProcessLifecycle;
import unnamed.RequestTag;
import unnamed.RxEventBus;
import unnamed.StateObserver;

/**
 * App的前后台、产品在前台或者后台的状态变化
 */

public class AppState {
    /**
     * When set by the listeners below, it holds only 0, 1 or 2. Direct callers of setState may
     * store any other int.
     */
    public static int state;


    public static int getState() {
        return state;
    }

    /**
     * Returns the value just stored, so a caller can set and read in one call.
     */
    public static int setState(int state) {
        AppState.state = state;
        return AppState.state;
    }

    /**
     * 表示app的前后台状态
     */
    public static int getCurrentState() {
        return AppState.state;
    }

    public static void registerAppStateListener(Application application) {
        // 观察Activity的前后台状态，更新应用的状态
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
                //监听前台
                AppState.setState(2);
                // The event reads the state back right after setting it, so its payload here is 2.
                RxEventBus.getInstance().post(new AppStateEvent(AppState.getState()));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        // Only ON_START and ON_STOP change the state. Every other event goes to default and posts
        // nothing.
        ProcessLifecycle.getInstance().getLifecycle().a(new StateObserver() {
            @Override
            public void onStateChanged(@NonNull RequestTag source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_START:
                        AppState.setState(0);
                        RxEventBus.getInstance().post(new AppStateEvent(AppState.getState()));
                        break;
                    case ON_STOP:
                        AppState.setState(1);
                        RxEventBus.getInstance().post(new AppStateEvent(AppState.getState()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Gives the started, paused, stopped and save-state callbacks empty bodies, so the anonymous
     * subclass above only has to write resumed, created and destroyed.
     */
    public static abstract class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }
}
