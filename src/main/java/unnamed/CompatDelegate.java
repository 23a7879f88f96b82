/*
 * Defines the contract through which an Activity or Dialog forwards its lifecycle, content-view,
 * action-bar and menu calls, with factory methods that return an AppCompatDelegateImpl. It also
 * keeps a process-wide list of delegates as weak references, guarded by one lock. register removes
 * any earlier entry for a delegate before adding it, so register never leaves two entries for one
 * delegate. Every removal pass also drops entries whose delegate has been collected. defaultMode
 * starts at -100, and getLocalMode answers -100.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * A delegate which extends compat support to any {@link Activity} or {@link Dialog}.
 * <p>
 * See {@link #create(Activity, DelegateCallback)} and {@link #create(Dialog, DelegateCallback)}.
 */
public abstract class CompatDelegate {

    public static int defaultMode = -100;

    /**
     * Weak references keep registration from holding a delegate alive. Cleared entries stay in the
     * list until the next removeDelegate pass.
     */
    public static final DelegateList<WeakReference<CompatDelegate>> delegates =
            new DelegateList<>();

    public static final Object lock = new Object();

    /**
     * Walks the whole list and removes, through the iterator, every entry for toRemove and every
     * entry whose referent is gone. register and unregister call this while already holding lock;
     * Java monitors are reentrant, so the nested synchronized block does not block.
     */
    public static void removeDelegate(@NonNull CompatDelegate toRemove) {
        synchronized (lock) {
            final Iterator<WeakReference<CompatDelegate>> i = delegates.iterator();
            while (i.hasNext()) {
                final CompatDelegate delegate = i.next().get();
                if (delegate == toRemove || delegate == null) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Create a {@link CompatDelegate} to use with {@code activity}. The
     * callback is used by the delegate to communicate certain events to your Activity.
     */
    @NonNull
    public static CompatDelegate create(@NonNull Activity activity,
            @Nullable DelegateCallback callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    /**
     * Create a {@link CompatDelegate} to use with {@code dialog}.
     */
    @NonNull
    public static CompatDelegate create(@NonNull Dialog dialog,
            @Nullable DelegateCallback callback) {
        return new AppCompatDelegateImpl(dialog, callback);
    }

    public static int getDefaultMode() {
        return defaultMode;
    }

    @Nullable
    public abstract DrawerToggleDelegate getDrawerToggleDelegate();

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onConfigurationChanged(Configuration newConfig);

    @Nullable
    public abstract ActionBar getSupportActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract boolean requestWindowFeature(int featureId);

    @RequiresApi(17)
    public abstract void setUiOptions(int uiOptions);

    public abstract void setContentViewRes(@LayoutRes int layoutResID);

    public abstract void setContentViewView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    @Deprecated
    public void attachBaseContext(Context context) {}

    @Nullable
    public abstract <T extends View> T findViewById(@IdRes int id);

    public abstract void onPostResume();

    public abstract void setSupportActionBar(@Nullable Toolbar toolbar);

    public void setTheme(@StyleRes int themeResId) {}

    public abstract void setTitle(@Nullable CharSequence title);

    public abstract void invalidateOptionsMenu();

    public abstract void installViewFactory();

    @Nullable
    public abstract SupportActionMode startSupportActionMode(
            @NonNull SupportActionMode.Callback callback);

    /**
     * Remove-then-add under one lock, so a delegate registered twice ends up with a single entry
     * at the end of the list.
     */
    public static void register(@NonNull CompatDelegate delegate) {
        synchronized (lock) {
            removeDelegate(delegate);
            delegates.add(new WeakReference<>(delegate));
        }
    }

    public static void unregister(@NonNull CompatDelegate delegate) {
        synchronized (lock) {
            removeDelegate(delegate);
        }
    }

    /**
     * Attaches the base context and returns it unchanged.
     */
    @CallSuper
    @NonNull
    public Context wrapContext(@NonNull Context context) {
        attachBaseContext(context);
        return context;
    }

    /**
     * Answers -100 even after defaultMode has been changed.
     */
    public int getLocalMode() {
        return -100;
    }
}
