package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.paper.Paper;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one paper of the course (with the user's exercise on it), off the main thread;
 * {@link #onSuccess} gets it on the main thread. With a category, the paper is loaded as listed
 * in that category.
 */
public class PaperRequest extends BaseRequest<FormParams.Form, Paper> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public PaperRequest(int courseId, int paperId) {
        super(papersUrl(courseId) + "/detail?paperId=" + paperId, FormParams.EMPTY_FORM_INSTANCE);
    }

    public PaperRequest(int courseId, int paperId, int categoryId) {
        super(papersUrl(courseId) + "/detail?paperId=" + paperId + "&categoryId=" + categoryId, FormParams.EMPTY_FORM_INSTANCE);
    }

    static String papersUrl(int courseId) {
        return String.format("%s/android/courses/%d/papers", StringEncoder.getApiHost(), courseId);
    }

    static <T> T decode(String json, Type type) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    @Override
    public Paper decodeResponse(String json) throws DecodeResponseException {
        return decode(json, Paper.class);
    }

    /** Loads the paper for the page; it comes to {@link #onSuccess}, a failure is dropped. */
    public void execute(final FbActivity activity) {
        run(new Callable<Paper>() {
            @Override
            public Paper call() throws Exception {
                return syncCall(activity);
            }
        }, new ApiRequest.Callback<Paper>() {
            @Override
            public void onSuccess(Paper paper) {
                PaperRequest.this.onSuccess(paper);
            }
        });
    }

    protected void onSuccess(Object paper) {
    }

    /** Runs the work off the main thread and tells the callback its outcome on the main thread. */
    static <T> void run(final Callable<T> work, final ApiRequest.Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = work.call();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(new ApiError(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        });
    }
}
