package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.AppConfig;
import com.vallenix.android.uni.data.InnerTestVersion;

/**
 * Asks the server for the newest app version ({@link VersionInfo}), or, given an app id, for the
 * newest inner-test build of that app ({@link InnerTestVersion}). Runs off the main thread and
 * calls back on it: onSuccess(Object) with the answer (which hands a VersionInfo on to
 * onSuccess(VersionInfo)), or onFailed, which hands on to onError.
 */
public abstract class VersionCheckTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;
    private volatile boolean cancelled;

    /** Checks the app's own newest version. */
    public VersionCheckTask() {
        this(null);
    }

    /** Checks the newest inner-test build of the app with that id. */
    public VersionCheckTask(String appId) {
        this.appId = appId;
    }

    /** Same as {@link #execute(FbActivity)}. */
    public void call(FbActivity activity) {
        execute(activity);
    }

    public void execute(FbActivity activity) {
        final CheckApi api = new CheckApi(appId);
        cancelled = false;
        new Thread(() -> {
            try {
                Object result = api.syncCall(activity);
                MAIN.post(() -> {
                    if (!cancelled) {
                        onSuccess(result);
                    }
                });
            } catch (Exception e) {
                ApiError error = new ApiError(String.valueOf(e.getMessage()));
                MAIN.post(() -> {
                    if (!cancelled) {
                        onFailed(error);
                    }
                });
            }
        }).start();
    }

    /** A cancelled check reports nothing. */
    public void cancel() {
        cancelled = true;
    }

    protected void onSuccess(Object result) {
        if (result instanceof VersionInfo) {
            onSuccess((VersionInfo) result);
        }
    }

    protected void onSuccess(VersionInfo versionInfo) {
    }

    protected void onFailed(ApiError error) {
        onError(error);
    }

    protected void onError(ApiError error) {
    }

    private static final class CheckApi extends AbstractApi<FormParams.Form, Object> {
        private final boolean innerTest;

        CheckApi(String appId) {
            super("https://" + AppConfig.getApiHost() + (appId == null ? "/android/version"
                    : "/android/versions/inner-test?appId=" + appId), FormParams.EMPTY_FORM_INSTANCE);
            this.innerTest = appId != null;
        }

        @Override
        public Object parseResponse(String body) throws DecodeResponseException {
            try {
                Class<?> type = innerTest ? InnerTestVersion.class : VersionInfo.class;
                return JsonParser.fromJson(body, type);
            } catch (Exception e) {
                throw new DecodeResponseException(e);
            }
        }
    }
}
