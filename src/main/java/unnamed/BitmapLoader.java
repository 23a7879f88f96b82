package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a {@link BitmapRepository} on a worker thread and hands it to a callback on
 * the main thread.
 */
public class BitmapLoader {

    /** Receives the loaded image on the main thread; a failed load is not reported. */
    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BitmapRepository repository;

    public BitmapLoader(BitmapRepository repository) {
        this.repository = repository;
    }

    public void load(final String url, final boolean refresh, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = repository.load(url, refresh);
                } catch (ApiError | NetworkException e) {
                    return;
                }
                if (bitmap != null && callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bitmap);
                        }
                    });
                }
            }
        });
    }
}
