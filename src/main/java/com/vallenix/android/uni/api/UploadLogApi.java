package com.vallenix.android.uni.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BaseApi;
import unnamed.Logger;
import unnamed.RequestMode;

/**
 * Uploads the app's logs to the server: the added files and streams, as the parts of one multipart
 * POST. A stream is read when the request is sent.
 */
public class UploadLogApi extends BaseApi<RequestMode, Object> {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final List<String> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private final List<InputStream> streams = new ArrayList<>();

    public UploadLogApi() {
        super(Logger.baseUrl() + "/logs", RequestMode.GET);
    }

    /** Adds a file as the part of that name. */
    public void addFile(String name, File file) {
        fileNames.add(name);
        files.add(file);
    }

    /** Adds the content of a stream as a part named "file". */
    public void addStream(InputStream stream) {
        streams.add(stream);
    }

    @Override
    protected RequestBody createRequestBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            body.addFormDataPart(fileNames.get(i), files.get(i).getName(), RequestBody.create(TEXT, files.get(i)));
        }
        for (InputStream stream : streams) {
            body.addFormDataPart("file", "log.txt", RequestBody.create(TEXT, read(stream)));
        }
        return body.build();
    }

    private static byte[] read(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.logError(UploadLogApi.class, e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.logError(UploadLogApi.class, e);
            }
        }
        return out.toByteArray();
    }

    @Override
    protected Object parseResponse(String json) {
        return null;
    }
}
