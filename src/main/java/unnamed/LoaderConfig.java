package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A screen's helper for what its loaders and views ask of the host activity: showing and
 * dismissing dialogs and fragments by class, local broadcasts, and background work.
 */
public class LoaderConfig implements FragmentLauncher {

    private final java.util.List<Runnable> requests = new java.util.ArrayList<>();
    private final java.util.List<FbActivity.BackPressedListener> backPressedListeners = new java.util.ArrayList<>();
    /** Dialogs shown by a commit that has not run yet, by tag: the manager finds them only after. */
    private final java.util.Map<String, Fragment> pendingDialogs = new java.util.HashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public FbActivity activity;
    private android.content.BroadcastReceiver hostReceiver;

    public LoaderConfig() {
        onInit();
    }

    public LoaderConfig(FbActivity activity) {
        this.activity = activity;
        onInit();
    }

    /** Called once the helper is made; subclasses set up what they hold. */
    protected void onInit() {
    }

    public FbActivity getFbActivity() {
        return activity;
    }

    public FbActivity getActivity() {
        return getFbActivity();
    }

    /** What receives this screen's broadcasts; the activity itself by default. */
    protected Object getReceiverHost() {
        return getFbActivity();
    }

    /**
     * The host's create: a {@link ReceiverHost} that is a context starts receiving the local
     * broadcasts of its {@link ReceiverHost#createReceiverBuilder()}.
     */
    public void onCreate(Bundle savedInstanceState) {
        Object host = getReceiverHost();
        if (!(host instanceof ReceiverHost) || !(host instanceof android.content.Context)) {
            return;
        }
        final ReceiverBuilder builder = ((ReceiverHost) host).createReceiverBuilder();
        if (builder == null || builder.getActions().isEmpty()) {
            return;
        }
        android.content.IntentFilter filter = new android.content.IntentFilter();
        for (String action : builder.getActions()) {
            filter.addAction(action);
        }
        hostReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                builder.dispatch(intent);
            }
        };
        LocalBroadcastManager.getInstance((android.content.Context) host).registerReceiver(hostReceiver, filter);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The host's destroy: it stops receiving its broadcasts. */
    public void onDestroy() {
        Object host = getReceiverHost();
        if (hostReceiver != null && host instanceof android.content.Context) {
            LocalBroadcastManager.getInstance((android.content.Context) host).unregisterReceiver(hostReceiver);
        }
        hostReceiver = null;
    }

    /** Whether the host is there to show anything. */
    public boolean isEnabled() {
        FbActivity host = getFbActivity();
        return host != null && !host.isActivityDestroyed();
    }

    /** Shows the dialog of that class, tagged by its class name, unless it is already showing. */
    public <T extends DialogFragment> T showDialog(Class<T> dialogClass, Bundle args) {
        if (!isEnabled()) {
            return null;
        }
        FragmentManager manager = getFbActivity().getSupportFragmentManager();
        Fragment shown = manager.findFragmentByTag(dialogClass.getName());
        if (shown == null) {
            shown = pendingDialogs.get(dialogClass.getName());
        }
        if (dialogClass.isInstance(shown)) {
            return dialogClass.cast(shown);
        }
        T dialog = newFragment(dialogClass, args);
        pendingDialogs.put(dialogClass.getName(), dialog);
        manager.beginTransaction().add(dialog, dialogClass.getName())
                .runOnCommit(() -> pendingDialogs.remove(dialogClass.getName(), dialog)).commitAllowingStateLoss();
        return dialog;
    }

    /** The same as {@link #showDialog(Class, Bundle)}: the dialog shown, to be set up further. */
    public <T extends DialogFragment> T showDialogAndGet(Class<T> dialogClass, Bundle args) {
        return showDialog(dialogClass, args);
    }

    /** The same as {@link #showDialog(Class, Bundle)}. */
    @Override
    public <T extends DialogFragment> T show(Class<T> dialogClass, Bundle args) {
        return showDialog(dialogClass, args);
    }

    /** The same as {@link #showDialog(Class, Bundle)}. */
    public <T extends DialogFragment> T showFor(Class<T> dialogClass, Bundle args) {
        return showDialog(dialogClass, args);
    }

    /** The same as {@link #dismissFragment(Class)}. */
    public void dismissDialog(Class<? extends Fragment> dialogClass) {
        dismissFragment(dialogClass);
    }

    /** The same as {@link #dismissFragment(Class)}. */
    public void dismiss(Class<? extends Fragment> fragmentClass) {
        dismissFragment(fragmentClass);
    }

    /** The same as {@link #dismissFragment(Class)}. */
    public void removeFragment(Class<? extends Fragment> fragmentClass) {
        dismissFragment(fragmentClass);
    }

    /** Dismisses the dialog added last, if one is showing; returns whether there was one. */
    public boolean dismissTop() {
        if (!isEnabled()) {
            return false;
        }
        List<Fragment> fragments = getFbActivity().getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                ((DialogFragment) fragments.get(i)).dismissAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    /** The activity as a context. */
    public Context getContext() {
        return getFbActivity();
    }

    /** Lets the listener handle the host's back presses, before those added earlier. */
    public void addBackPressedListener(FbActivity.BackPressedListener listener) {
        if (getFbActivity() != null) {
            getFbActivity().backPressedListeners.add(listener);
            backPressedListeners.add(listener);
        }
    }

    /** Takes back the back-press listeners added through this helper (its fragment is gone). */
    public void removeBackPressedListeners() {
        if (getFbActivity() != null) {
            getFbActivity().backPressedListeners.removeAll(backPressedListeners);
        }
        backPressedListeners.clear();
    }

    /** The same as {@link #addBackPressedListener}. */
    public void addBackPressedHandler(FbActivity.BackPressedListener listener) {
        addBackPressedListener(listener);
    }

    /** The same as {@link #addBackPressedListener}. */
    public void addBackPressListener(FbActivity.BackPressedListener listener) {
        addBackPressedListener(listener);
    }

    /** The same as {@link #addBackPressedListener}. */
    public void setBackPressedListener(FbActivity.BackPressedListener listener) {
        addBackPressedListener(listener);
    }

    /** The same as {@link #addBackPressedListener}. */
    public void setListener(FbActivity.BackPressedListener listener) {
        addBackPressedListener(listener);
    }

    /** Adds the fragment of that class over the content, tagged by its class name; a dialog shows as one. */
    public <T extends Fragment> T showFragment(Class<T> fragmentClass, Bundle args) {
        if (DialogFragment.class.isAssignableFrom(fragmentClass)) {
            return fragmentClass.cast(showDialog(fragmentClass.asSubclass(DialogFragment.class), args));
        }
        if (!isEnabled()) {
            return null;
        }
        T fragment = newFragment(fragmentClass, args);
        getFbActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragmentClass.getName())
                .commitAllowingStateLoss();
        return fragment;
    }

    /** Removes the fragment (or dialog) of that class, if it is showing or about to. */
    public void dismissFragment(Class<? extends Fragment> fragmentClass) {
        if (!isEnabled()) {
            return;
        }
        FragmentManager manager = getFbActivity().getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            // A dialog just shown: its dismissal is committed after the commit that adds it.
            fragment = pendingDialogs.remove(fragmentClass.getName());
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** Sends the intent to this app's local receivers. */
    public void sendBroadcast(Intent intent) {
        if (getFbActivity() != null) {
            LocalBroadcastManager.getInstance(getFbActivity()).sendBroadcast(intent);
        }
    }

    /** Sends the broadcast's intent. */
    public void sendBroadcast(BroadcastIntent broadcast) {
        sendBroadcast(broadcast.getIntent());
    }

    /** The same as {@link #sendBroadcast(Intent)}. */
    public void broadcast(Intent intent) {
        sendBroadcast(intent);
    }

    /** Sends a local broadcast of that action, with the extras, when given, as its bundle "args". */
    public void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtra("args", extras);
        }
        sendBroadcast(intent);
    }

    /** The same as {@link #sendBroadcast(String, Bundle)}. */
    public void sendEvent(String action, Bundle extras) {
        sendBroadcast(action, extras);
    }

    /** Sends an app event (an intent) to this app's local receivers. */
    public void sendEvent(Intent event) {
        sendBroadcast(event);
    }

    /** Sends the event as a local broadcast of its name, its values as the extras of those names. */
    public void sendEvent(UpdateEvent event) {
        Intent intent = new Intent(event.name);
        intent.putExtra("first", event.first);
        intent.putExtra("second", event.second);
        intent.putExtra("third", event.third);
        sendBroadcast(intent);
    }

    /** The same as {@link #sendBroadcast(String, Bundle)}. */
    public void sendAction(String action, Bundle extras) {
        sendBroadcast(action, extras);
    }

    /** Starts the page that the request names. */
    public void launch(ActivityRequest request) {
        if (getFbActivity() != null) {
            getFbActivity().startActivity(request.toIntent(getFbActivity()));
        }
    }

    /** Keeps how to cancel a request of the page that is under way. */
    public void addRequest(Runnable cancel) {
        requests.add(cancel);
    }

    /** Cancels the page's requests that are under way: their answers are dropped. */
    public void cancelRequests() {
        for (Runnable cancel : new java.util.ArrayList<>(requests)) {
            cancel.run();
        }
        requests.clear();
    }

    /** Runs the work off the main thread, one task after another. */
    public void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    private static <T extends Fragment> T newFragment(Class<T> fragmentClass, Bundle args) {
        try {
            T fragment = fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(args != null ? args : new Bundle());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass.getName(), e);
        }
    }
}
