package com.vallenix.android.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.app.ui.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DiskCache;
import unnamed.ActivityHost;
import unnamed.AppRuntime2;
import unnamed.BroadcastConfig;
import unnamed.LoaderConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PageConfig;
import unnamed.ReceiverBuilder;
import unnamed.RequestTag;
import unnamed.Router;

/**
 * Base of every page. It owns the page's {@link DialogManager}, tells the app runtime which page
 * is in front, and remembers whether it has been destroyed. Its route parameters fill its
 * RequestParam fields, and the local broadcasts of its {@link #createPageConfig()} reach it while
 * it exists.
 */
public class FbActivity extends AppCompatActivity implements ActivityHost, RequestTag, PageConfig.Receiver,
        ReceiverBuilder.Callback {

    /** Handles a back press before the page does; returns true when it consumed the press. */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    /** A back-press handler kept in {@link #backPressedListeners}; the newest is asked first. */
    public interface BackPressedListener extends OnBackPressedListener {
    }

    /** The same as {@link BackPressedListener}. */
    public interface BackPressListener extends BackPressedListener {
    }

    /** The same as {@link BackPressedListener}. */
    public interface BackPressedHandler extends BackPressedListener {
    }

    protected final DialogManager dialogManager = new DialogManager(this);
    /**
     * The page's helper for dialogs, fragments, local broadcasts and background work. The screens
     * reach the one helper under each of the names below.
     */
    public final LoaderConfig loaderConfig = new LoaderConfig(this);
    public final LoaderConfig contextDelegate = loaderConfig;
    public final LoaderConfig dialogHelper = loaderConfig;
    public final LoaderConfig dialogDelegate = loaderConfig;
    public final LoaderConfig dialogs = loaderConfig;
    public final LoaderConfig backHandler = loaderConfig;
    public final LoaderConfig pageContext = loaderConfig;
    /** The back-press handlers added through the helper, oldest first. */
    public final List<BackPressedListener> backPressedListeners = new ArrayList<>();
    private boolean activityDestroyed;
    private OnBackPressedListener onBackPressedListener;
    private BroadcastReceiver pageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page's route parameters are in its fields before its own onCreate reads them.
        Router.getInstance().inject(this);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                FbActivity.this.onFragmentAttached(f, f.getArguments());
            }

            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle state) {
                FbActivity.this.onFragmentCreated(f, state);
            }
        }, false);
        super.onCreate(savedInstanceState);
        AppRuntime2.getInstance().setActivity(this);
        // The local broadcasts the page listens to while it exists.
        final PageConfig pageConfig = createPageConfig();
        final ReceiverBuilder receivers = createReceiverBuilder();
        if (!pageConfig.getActions().isEmpty() || !receivers.getActions().isEmpty()) {
            IntentFilter filter = new IntentFilter();
            for (String action : pageConfig.getActions()) {
                filter.addAction(action);
            }
            for (String action : receivers.getActions()) {
                if (!filter.hasAction(action)) {
                    filter.addAction(action);
                }
            }
            pageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    pageConfig.dispatch(intent);
                    receivers.dispatch(intent);
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(pageReceiver, filter);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getWindowBackgroundColor() != 0) {
            getWindow().setBackgroundDrawableResource(getWindowBackgroundColor());
        }
        applyTheme();
    }

    /** The colour resource of the page's window background, or 0 to keep the theme's. */
    protected int getWindowBackgroundColor() {
        return 0;
    }

    /** Themes the page's views once its onCreate has made them; the base has none. */
    public void applyTheme() {
    }

    /** A fragment of this page was attached, with its arguments; nothing to do here. */
    public void onFragmentAttached(Fragment fragment, Bundle arguments) {
    }

    /** A fragment of this page was created; nothing to do here. */
    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
    }

    /** The local broadcasts this page listens to; none by default. */
    public PageConfig createPageConfig() {
        return getBroadcastConfig();
    }

    /** The local broadcasts this page listens to, each with its receiver; none by default. */
    public BroadcastConfig getBroadcastConfig() {
        return new BroadcastConfig();
    }

    /** Sets up a page's fields as it is made, before onCreate; nothing by default. */
    protected void initActivity() {
    }

    /** The app's disk cache. */
    public DiskCache getDiskCache() {
        return DiskCache.getInstance();
    }

    /** The application the page runs in. */
    public android.app.Application getApp() {
        return getApplication();
    }

    /**
     * The local broadcasts this page listens to, each with its callback (the page's own arrive in
     * {@link #handleIntent}). A page adds to what {@code super} gives in whichever of the five
     * hooks it overrides; each hands on to the next, and the last has none.
     */
    public ReceiverBuilder createReceiverBuilder() {
        return getReceiverBuilder();
    }

    public ReceiverBuilder getReceiverBuilder() {
        return getReceiverFilter();
    }

    public ReceiverBuilder getReceiverFilter() {
        return createReceiverFilter();
    }

    public ReceiverBuilder createReceiverFilter() {
        return getEventFilter();
    }

    public ReceiverBuilder getEventFilter() {
        return new ReceiverBuilder();
    }

    /** A local broadcast registered with this page as receiver: handed to {@link #handleIntent}. */
    @Override
    public void onBroadcast(Intent intent) {
        handleIntent(intent);
    }

    /** Whether the page follows the app theme (day or night); by default it does not. */
    public boolean isThemeSupported() {
        return false;
    }

    /** The page's name in reports: by default its class's simple name. */
    public String getPageId() {
        return getClass().getSimpleName();
    }

    /** The key under which the page's visits are tracked. */
    public String getTrackKey() {
        return getClass().getName();
    }

    /** What the page reports when it is tracked: its key and page id. */
    public Map<String, String> getTrackInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("key", getTrackKey());
        info.put("page", getPageId());
        return info;
    }

    /** Lets the listener handle back presses, before those added earlier. */
    public void addBackPressedListener(BackPressedListener listener) {
        backPressedListeners.add(listener);
    }

    public void removeBackPressedListener(BackPressedListener listener) {
        backPressedListeners.remove(listener);
    }

    /** Lets a fragment handle back presses first. */
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null && onBackPressedListener.onBackPressed()) {
            return;
        }
        for (int i = backPressedListeners.size() - 1; i >= 0; i--) {
            if (backPressedListeners.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppRuntime2.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        if (pageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pageReceiver);
            pageReceiver = null;
        }
        dialogManager.dismiss();
        dialogManager.dismissDialog();
        AppRuntime2 runtime = AppRuntime2.getInstance();
        if (runtime.getActivity() == this) {
            runtime.setActivity(null);
        }
        super.onDestroy();
    }

    public LoaderConfig getContextDelegate() {
        return loaderConfig;
    }

    public LoaderConfig getDialogDelegate() {
        return loaderConfig;
    }

    /** Shows and dismisses this page's dialogs by class. */
    public LoaderConfig getDialogHelper() {
        return dialogHelper;
    }

    /** The name this page reports in its events; null where the page names none. */
    public String getPageName() {
        return null;
    }

    /** The page as a context for its helpers. */
    public Object getActivityContext() {
        return this;
    }

    /**
     * Handles a local broadcast that the page registered for; the base has none. Subclasses hand on
     * here what they do not handle.
     */
    public void handleIntent(Intent intent) {
    }

    /** Whether this is a question page (answering, solutions, reports); no by default. */
    public boolean isQuestionPage() {
        return false;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    /** This page. */
    public FbActivity getActivity() {
        return this;
    }

    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }
}
