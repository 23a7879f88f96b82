/*
 * Runs one search on a thread of its own and hands the outcome back on the main thread. The thread
 * calls load and posts either the list or the ApiError to the main looper, where the cancelled
 * flag decides whether onSuccess or onFailed runs. SearchRequest builds the request URL in load
 * and passes both outcomes on to its callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.list.SearchResult;

import java.util.List;

/**
 * A question search, sent off the main thread and answered on it; a cancelled search answers
 * nothing.
 */
public abstract class BaseSearchRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read when the posted answer runs on the main thread, not when load returns, so a cancel made
     * after the search finished but before the post ran still drops the answer.
     */
    private volatile boolean cancelled;

    /** Sends the search for that page. */
    public void call(FbActivity activity) {
        // Each call starts a new thread, so calling twice sends two searches and may deliver two
        // answers.
        new Thread(() -> {
            try {
                final List<SearchResult> results = load();
                MAIN.post(() -> {
                    if (!cancelled) {
                        onSuccess(results);
                    }
                });
            } catch (final ApiError e) {
                MAIN.post(() -> {
                    if (!cancelled) {
                        onFailed(e);
                    }
                });
            }
        }).start();
    }

    /** Drops the answer of this search. */
    public void cancel() {
        cancelled = true;
    }

    protected abstract List<SearchResult> load() throws ApiError;

    protected abstract void onSuccess(List<SearchResult> results);

    protected abstract void onFailed(ApiError error);

    /**
     * The questions of those courses whose text holds the keyword, 15 from the start-th on. The
     * keyword searched before comes along, so that the server can tell a new search from a page.
     */
    public static class SearchRequest extends BaseSearchRequest {
        /** The results of one page. */
        public static final int PAGE_SIZE = 15;

        private final int[] courseIds;
        private final String keyword;
        private final String previousKeyword;
        private final int start;
        private final ApiRequest.Callback<List<SearchResult>> callback;

        public SearchRequest(int[] courseIds, String keyword, String previousKeyword, int start,
                             ApiRequest.Callback<List<SearchResult>> callback) {
            this.courseIds = courseIds;
            this.keyword = keyword;
            this.previousKeyword = previousKeyword;
            this.start = start;
            this.callback = callback;
        }

        @Override
        protected List<SearchResult> load() throws ApiError {
            // Joins the course ids with commas, e.g. {3, 7, 12} gives "3,7,12"; an empty array
            // gives an empty string.
            StringBuilder ids = new StringBuilder();
            for (int id : courseIds) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
            // Both keywords go through Logger.encode with "UTF-8", and a null previous keyword is
            // sent as empty. len is always PAGE_SIZE, so start 30 asks for 15 results from the
            // 30th on.
            String url = String.format("%s/android/search/questions?courseIds=%s&q=%s&previous=%s&start=%d&len=%d",
                    StringEncoder.getApiHost(), ids, Logger.encode(keyword, "UTF-8"),
                    Logger.encode(previousKeyword == null ? "" : previousKeyword, "UTF-8"), start, PAGE_SIZE);
            try {
                // syncCall runs here on the search thread with a null activity. The reply is read
                // as a JSON list of SearchResult, and a Gson failure becomes a
                // DecodeResponseException.
                return new BaseRequest<FormParams.Form, List<SearchResult>>(url, FormParams.EMPTY_FORM_INSTANCE) {
                    @Override
                    public List<SearchResult> decodeResponse(String json) throws DecodeResponseException {
                        try {
                            return JsonParser.getGson().fromJson(json, new TypeToken<List<SearchResult>>() { }.getType());
                        } catch (RuntimeException e) {
                            throw new DecodeResponseException(e);
                        }
                    }
                }.syncCall(null);
            } catch (ApiException | RequestAbortedException e) {
                // Both failures become an ApiError that carries the URL and keeps the original as
                // its cause, so call's catch can route it to onFailed.
                ApiError error = new ApiError("search failed: " + url);
                error.initCause(e);
                throw error;
            }
        }

        @Override
        protected void onSuccess(List<SearchResult> results) {
            callback.onSuccess(results);
        }

        @Override
        protected void onFailed(ApiError error) {
            callback.onFailed(error);
        }
    }
}
