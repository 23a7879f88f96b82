package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file, reporting the progress as a percentage.
 */
public class FileDownloader {

    /** Told how many bytes have arrived so far, out of how many (-1 when unknown). */
    public interface ProgressListener {
        void onProgress(long readBytes, long totalBytes);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads when subscribed: emits each new percentage (0 to 100), then completes; fails on a
     * network or file error.
     */
    public static Observable<Integer> download(final String url, final File file) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final Emitter<Integer> emitter) throws Exception {
                final int[] last = {-1};
                download(url, file, (readBytes, totalBytes) -> {
                    if (totalBytes > 0) {
                        int percent = (int) (readBytes * 100 / totalBytes);
                        if (percent != last[0]) {
                            last[0] = percent;
                            emitter.onNext(percent);
                        }
                    }
                });
                emitter.onComplete();
            }
        });
    }

    /** Downloads at once on the calling thread. */
    static void download(String url, File file, ProgressListener listener) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    listener.onProgress(read, total);
                }
            }
        }
    }
}
