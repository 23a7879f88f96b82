package unnamed;

import com.vallenix.android.json.IJsonable;

/**
 * Data about a keypoint's questions that is kept in a local cache and refreshed from the server:
 * {@link #get()} answers from the cache and fills what is missing from the server on the calling
 * thread; {@link #fetchAsync} refreshes in the background. Results are aligned by index with the
 * question ids.
 */
public abstract class BasePrefetcher {

    protected final int keypointId;
    protected final int[] questionIds;
    /** The latest results, one slot per question id. */
    protected IJsonable[] results;

    protected BasePrefetcher(int keypointId, int[] questionIds, IJsonable[] results) {
        this.keypointId = keypointId;
        this.questionIds = questionIds;
        this.results = results;
    }

    /** The results from the cache, loaded from the server (and cached) when any is missing. */
    public IJsonable[] get() throws NetworkException, ApiError {
        IJsonable[] cached = readCache(keypointId, questionIds);
        boolean complete = cached != null && cached.length == questionIds.length;
        for (int i = 0; complete && i < cached.length; i++) {
            complete = cached[i] != null;
        }
        if (complete) {
            results = cached;
        } else {
            IJsonable[] fetched = fetch(keypointId, questionIds);
            writeCache(keypointId, fetched);
            results = fetched;
        }
        return results;
    }

    /** Loads the results from the server in the background; they arrive in {@link #onFetched}. */
    public abstract void fetchAsync(int keypointId, int[] questionIds);

    /** Keeps and caches results that arrived from the server. */
    protected void onFetched(int[] questionIds, IJsonable[] fetched) {
        results = fetched;
        writeCache(keypointId, fetched);
    }

    protected abstract IJsonable[] fetch(int keypointId, int[] questionIds) throws NetworkException, ApiError;

    protected abstract IJsonable[] readCache(int keypointId, int[] questionIds);

    protected abstract void writeCache(int keypointId, IJsonable[] results);
}
