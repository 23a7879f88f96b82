package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

/**
 * Loader callbacks that load a screen's data in the background: a cached result is shown at once,
 * otherwise loadData runs while the loading dialog (or the screen's own progress) shows, and the
 * result is kept and rendered. Screens override the hooks under the names they use; each hook
 * hands on to the next name by default.
 */
public class ExerciseReportLoaderTask<T> implements LoaderManager.LoaderCallbacks<T> {

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        LoaderConfig config = getLoaderConfig();
        final Object cached = getCachedData();
        if (cached == null) {
            onLoadStart();
        }
        return new AsyncTaskLoader<T>(config.getActivity()) {
            private T delivered;

            @Override
            protected void onStartLoading() {
                // Started again (the screen back in front): the LoaderManager still holds the
                // delivered result for the screen; delivered or loaded anew, it would rebuild it.
                if (delivered != null && !takeContentChanged()) {
                    return;
                }
                if (cached != null) {
                    deliverResult(cast(cached));
                } else {
                    forceLoad();
                }
            }

            @Override
            public void deliverResult(T data) {
                delivered = data;
                super.deliverResult(data);
            }

            @Override
            public T loadInBackground() {
                try {
                    return cast(loadData());
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T data) {
        boolean success = data != null;
        if (success) {
            onDataLoaded(data);
        }
        onLoadFinished(success);
        if (success) {
            render();
        } else {
            onLoadError(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
    }

    @SuppressWarnings("unchecked")
    private T cast(Object data) {
        return (T) data;
    }

    // the helper that shows the dialogs

    protected LoaderConfig getLoaderConfig() {
        return getRequestTarget();
    }

    protected LoaderConfig getRequestTarget() {
        return getDialogDelegate();
    }

    protected LoaderConfig getDialogDelegate() {
        return null;
    }

    // the loading and error dialogs; none when null

    protected Class<? extends FbDialogFragment> getLoadingDialogClass() {
        return getDialogClass();
    }

    protected Class<? extends FbDialogFragment> getDialogClass() {
        return getProgressDialogClass();
    }

    protected Class<? extends FbDialogFragment> getProgressDialogClass() {
        return null;
    }

    protected Class<? extends FbDialogFragment> getErrorDialogClass() {
        return null;
    }

    // the data already held, shown without loading

    protected Object getCachedData() {
        return getResult();
    }

    protected Object getResult() {
        return getData();
    }

    protected Object getData() {
        return getLoadedData();
    }

    public Object getLoadedData() {
        return null;
    }

    // loading, off the main thread

    protected Object loadData() throws Exception {
        return innerLoadData();
    }

    protected Object innerLoadData() throws Exception {
        return loadInBackground();
    }

    protected Object loadInBackground() throws Exception {
        return null;
    }

    // keeping the loaded data

    protected void onDataLoaded(Object data) {
        setResult(data);
    }

    protected void setResult(Object data) {
        setLoadedData(data);
    }

    public void setLoadedData(Object data) {
        setData(cast(data));
    }

    protected void setData(T data) {
        setCachedData(data);
    }

    protected void setCachedData(T data) {
        onSuccess(data);
    }

    protected void onSuccess(Object data) {
    }

    // progress

    protected void onLoadStart() {
        showLoading();
    }

    protected void showLoading() {
        showProgress(false);
    }

    protected void showProgress(boolean cancellable) {
        Class<? extends FbDialogFragment> dialogClass = getLoadingDialogClass();
        LoaderConfig config = getLoaderConfig();
        if (dialogClass != null && config != null) {
            FbDialogFragment dialog = config.showDialog(dialogClass, null);
            if (dialog != null) {
                dialog.setCancelable(cancellable);
            }
        }
    }

    protected void onLoadFinished(boolean success) {
        dismissLoading(success);
    }

    protected void dismissLoading(boolean success) {
        showContent();
    }

    protected void showContent() {
        Class<? extends FbDialogFragment> dialogClass = getLoadingDialogClass();
        LoaderConfig config = getLoaderConfig();
        if (dialogClass != null && config != null) {
            config.dismissFragment(dialogClass);
        }
    }

    protected void onLoadError(boolean isShowProgress) {
        Class<? extends FbDialogFragment> dialogClass = getErrorDialogClass();
        LoaderConfig config = getLoaderConfig();
        if (dialogClass != null && config != null) {
            config.showDialog(dialogClass, null);
        }
    }

    // showing the loaded data

    protected void render() {
        onLoadFinished();
    }

    protected void onLoadFinished() {
        onLoaded();
    }

    protected void onLoaded() {
        onDataReady();
    }

    protected void onDataReady() {
        onDataLoaded();
    }

    protected void onDataLoaded() {
        afterDataLoaded();
    }

    protected void afterDataLoaded() {
        updateView();
    }

    protected void updateView() {
        renderTree();
    }

    protected void renderTree() {
    }
}
