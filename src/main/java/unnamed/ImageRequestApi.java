package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import appserver.ServerSetting;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one image off the main thread and hands the decoded bitmap to onSuccess on the main
 * thread. An error status goes to handleError and, when that does not take it, to onFailure.
 * The loading dialog is hidden when the request ends either way.
 */
public class ImageRequestApi {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new ServerSetting())
            .build();

    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageRequestApi(String url) {
        this.url = url;
    }

    /** Starts the request for the page; nothing is handed back once the page is gone. */
    public void call(final FbActivity activity) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                ApiException error = null;
                try {
                    bitmap = fetch();
                } catch (ApiException e) {
                    error = e;
                } catch (IOException e) {
                    error = new ApiException(0, e.getMessage());
                }
                deliver(activity, bitmap, error);
            }
        });
    }

    /** The same as {@link #call(FbActivity)}. */
    public void execute(FbActivity activity) {
        call(activity);
    }

    private Bitmap fetch() throws IOException, ApiException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "image request failed: " + url);
            }
            ResponseBody body = response.body();
            return body == null ? null : BitmapFactory.decodeStream(body.byteStream());
        }
    }

    private void deliver(final FbActivity activity, final Bitmap bitmap, final ApiException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isActivityDestroyed()) {
                    return;
                }
                hideLoadingDialog();
                if (error == null) {
                    onSuccess(bitmap);
                } else if (!handleError(error)) {
                    onFailure(new ApiError(error.getMessage()));
                }
            }
        });
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /** The bitmap, or null where the body was no image. */
    protected void onSuccess(Object result) {
    }

    /** Takes an error status; returns whether it was handled. */
    protected boolean handleError(ApiException e) {
        return false;
    }

    protected void onFailure(ApiError error) {
    }

    protected void hideLoadingDialog() {
    }
}
