/*
 * Stand-in for QingFileClient of the app maker's log library (com.vallenix.android.log), which
 * uploads log files to QingCloud object storage. This stand-in sends each file to the log host
 * (one of the app's ".example" hosts, so the server stand-in receives it) under its key; only the
 * members that the app calls.
 */
package com.vallenix.android.log.file.qingcloud;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import appserver.ServerSetting;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QingFileClient {

    /** What an upload reports: progress in bytes, then success or the failure. */
    public interface UploadCallback {
        void onFailure(Throwable e);

        void onSuccess();

        void onProgress(long current, long total);
    }

    private static final String HOST = "https://log.service.example/android/logs/upload";
    private static final QingFileClient INSTANCE = new QingFileClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new ServerSetting())
            .build();

    public static QingFileClient getInstance() {
        return INSTANCE;
    }

    /** Sends the file under the key; throws where the storage refuses it. */
    public void upload(String key, File file) throws IOException {
        HttpUrl url = HttpUrl.get(HOST).newBuilder().addQueryParameter("key", key).build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload refused: " + response.code());
            }
        }
    }
}
