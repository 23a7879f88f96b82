package unnamed;

import com.vallenix.android.log.file.qingcloud.QingFileClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.schedulers.Schedulers;

public interface LogUploader {

    /** Where the app keeps its log files: the folder "logs" of its files. */
    static File logDir() {
        return new File(AppRuntime2.getInstance().getContext().getFilesDir(), "logs");
    }

    /**
     * Uploads every log file, one after another on the io scheduler, under
     * "remoteName/file name", reporting the bytes sent; fails where there is no log file. Disposing
     * the handle stops before the next file.
     */
    static CancelHandle upload(final String remoteName, final QingFileClient.UploadCallback callback) {
        final AtomicBoolean disposed = new AtomicBoolean();
        Schedulers.io().scheduleDirect(() -> {
            File[] files = logDir().listFiles(File::isFile);
            if (files == null || files.length == 0) {
                callback.onFailure(new FileNotFoundException("没有日志"));
                return;
            }
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            long current = 0;
            try {
                for (File file : files) {
                    if (disposed.get()) {
                        return;
                    }
                    QingFileClient.getInstance().upload(remoteName + "/" + file.getName(), file);
                    current += file.length();
                    callback.onProgress(current, total);
                }
                callback.onSuccess();
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
        return new CancelHandle() {
            @Override
            public boolean isDisposed() {
                return disposed.get();
            }

            @Override
            public void dispose() {
                disposed.set(true);
            }
        };
    }

    /**
     * @param log log
     */
    boolean logCollect(String log);

    /**
     * @param request upload-request
     * @return {@link UploadResult }
     */
    UploadResult upload(UploadRequest request)
            throws InterruptedException;
}
