package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Generates {@link DataFetcher DataFetchers} from cached or other
 * sources in an order determined by the generator.
 */
public interface DataFetchGenerator {

    /**
     * Called when the generator has finished loading data from a {@link DataFetcher}.
     */
    interface FetcherReadyCallback {

        /**
         * Requests that we call startNext() again.
         */
        void reschedule();

        /**
         * Notifies the callback that the load is complete.
         *
         * @param sourceKey The id of the loaded data.
         * @param data      The data fetched from the {@link DataFetcher}, or null if the load failed.
         * @param fetcher   The data fetcher we attempted to load from.
         * @param dataSource The data source we were loading from.
         */
        void onDataFetcherReady(
                Key sourceKey, @Nullable Object data, DataFetcher<?> fetcher, DataSource dataSource,
                Key attemptedKey);

        /**
         * Notifies the callback when the load fails.
         *
         * @param attemptedKey The id we were loading data from.
         * @param e         The exception that caused the load to fail.
         * @param fetcher   The fetcher we were loading from.
         * @param dataSource The data source we were loading from.
         */
        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                                 DataSource dataSource);
    }

    /**
     * Attempts to start a single new {@link DataFetcher} and returns true if a {@link DataFetcher} was
     * started, and false otherwise.
     */
    boolean startNext();

    /**
     * Attempts to cancel the currently running fetcher.
     */
    void cancel();
}
