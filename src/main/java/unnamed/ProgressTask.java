package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a page's data in steps under one loading dialog: each step first shows its cached data,
 * then its fresh data is fetched off the main thread, one step after the other, and shown as it
 * arrives. A step that fails keeps its cached data. The callback hears when all have finished.
 */
public abstract class ProgressTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** One thread loads for every task, so a later task's data always arrives after an earlier one's. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    private final ProgressCallback callback;
    private final List<Step> steps = new ArrayList<>();

    public ProgressTask(ProgressCallback callback) {
        this.callback = callback;
    }

    /** The loading dialog shown while the steps run; none when null. */
    protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return null;
    }

    public ProgressTask add(final SolutionSource source) {
        steps.add(new Step(source::loadCache, source::fetch) {
            @Override
            void show(Object result) {
                source.onSuccess(result);
            }

            @Override
            void loaded(Object result) {
                source.onDataLoaded(result);
            }
        });
        return this;
    }

    public ProgressTask add(final ApiDataTask task) {
        steps.add(new Step(task::loadCache, task::fetch) {
            @Override
            void show(Object result) {
                task.onSuccess(result);
            }

            @Override
            void loaded(Object result) {
                task.onDataLoaded(result);
            }
        });
        return this;
    }

    public void call(FbActivity activity) {
        Class<? extends FbProgressDialogFragment> dialogClass = getLoadingDialogClass();
        if (activity != null && dialogClass != null) {
            activity.getDialogManager().showDialog(dialogClass, null);
        }
        for (Step step : steps) {
            Object cached = step.cache.get();
            if (cached != null) {
                step.show(cached);
            }
        }
        LOADER.execute(() -> {
            for (final Step step : steps) {
                try {
                    final Object result = step.fetch.call();
                    MAIN.post(() -> step.loaded(result));
                } catch (Exception e) {
                    android.util.Log.w("ProgressTask", "step not loaded", e);
                }
            }
            MAIN.post(callback::onFinished);
        });
    }

    private abstract static class Step {
        final java.util.function.Supplier<Object> cache;
        final Callable<Object> fetch;

        Step(java.util.function.Supplier<Object> cache, Callable<Object> fetch) {
            this.cache = cache;
            this.fetch = fetch;
        }

        abstract void show(Object result);

        abstract void loaded(Object result);
    }
}
