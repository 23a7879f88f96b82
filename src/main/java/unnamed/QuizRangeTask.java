package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.data.profile.QuizRange;

/**
 * Reads the question ranges (exam years) of the user's quiz off the main thread
 * ({@link #loadInBackground()}), then on it: {@link #onSuccess(QuizRange)} where some were read,
 * and {@link #onCompleted(QuizRange)} either way.
 */
public abstract class QuizRangeTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract QuizRange loadInBackground();

    public void execute(FbActivity activity) {
        new Thread(() -> {
            QuizRange range = null;
            try {
                range = loadInBackground();
            } catch (RuntimeException e) {
                Logger.logException(this, e);
            }
            final QuizRange result = range;
            MAIN.post(() -> {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                if (result != null) {
                    onSuccess(result);
                }
                onCompleted(result);
            });
        }).start();
    }

    protected void onSuccess(QuizRange data) {
    }

    protected void onCompleted(QuizRange data) {
    }
}
