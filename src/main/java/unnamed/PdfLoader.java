package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.question.common.pdf.PdfInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import appserver.ServerSetting;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Brings a PDF to its local file: one already there is handed back at once, one with an address is
 * downloaded first. A PDF being downloaded is not fetched twice.
 */
public final class PdfLoader {

    /** Hears the PDF once its local file is there. */
    public interface Callback {
        void onLoaded(PdfInfo pdfInfo);
    }

    private static final Set<String> DOWNLOADING = Collections.synchronizedSet(new HashSet<>());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

    private PdfLoader() {
    }

    /** Whether the file at that local path is being downloaded now. */
    public static boolean isDownloading(String localPath) {
        return DOWNLOADING.contains(localPath);
    }

    public static void load(Context context, PdfInfo pdfInfo) {
        load(context, pdfInfo, null);
    }

    public static void load(Context context, PdfInfo pdfInfo, Callback callback) {
        String localPath = pdfInfo.getLocalPath();
        if (FileUtil.isFileExists(localPath)) {
            if (callback != null) {
                callback.onLoaded(pdfInfo);
            }
            return;
        }
        String url = pdfInfo.getUrl();
        if (url == null || !DOWNLOADING.add(localPath)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean done = download(url, new File(localPath));
            DOWNLOADING.remove(localPath);
            if (done && callback != null) {
                main.post(() -> callback.onLoaded(pdfInfo));
            }
        }).start();
    }

    /** Whether this PDF's download is running. */
    public static boolean isDownloading(PdfInfo pdfInfo) {
        return DOWNLOADING.contains(pdfInfo.getLocalPath());
    }

    /** Fetches the address into a temporary file and moves it to the target once complete. */
    private static boolean download(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null) {
            FileUtil.ensureDir(parent);
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
            return false;
        }
    }
}
