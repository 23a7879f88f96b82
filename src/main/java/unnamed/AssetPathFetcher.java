/*
 * Loads one asset path through an AssetManager as a Glide data fetcher, and leaves how the data is
 * opened and closed to subclasses. loadData stores the opened value in the data field and hands it
 * to the callback, or reports the IOException as a load failure. cleanup later closes whatever was
 * stored. The open happens inside loadData itself, and cancel does nothing.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    public final String assetPath;
    public final AssetManager assetManager;
    public T data;

    public AssetPathFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            // The value is kept in the field before the callback runs, so cleanup can close it
            // even if the consumer never does.
            data = openData(assetManager, assetPath);
            callback.onDataReady(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }

            callback.onLoadFailed(e);
        }

    }

    @Override
    public void cleanup() {
        // Data stays null when openData never returned a value, so there is nothing to close.
        if (data == null) {
            return;
        }

        try {
            // An IOException from closing is dropped, so cleanup does not pass it on to the
            // loader.
            closeData(data);
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Assets are packaged with the app, so they are reported as local data.
        return DataSource.LOCAL;
    }

    public abstract T openData(AssetManager assetManager, String path) throws IOException;

    public abstract void closeData(T data) throws IOException;
}
