/*
 * Stand-in for SVGAPlayer-Android by YY (com.opensource.svgaplayer), which no registry serves: reads an
 * animation file from the app's assets on a background thread and hands the result to its
 * callback on the main thread. It reads the movie's size and timeline from both formats: 1.x (a
 * zip holding movie.spec JSON or movie.binary) and 2.x (zlib-deflated protobuf).
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads only the movie's view-box size, frame rate and frame count. Sprites, images and audio are
 * left unread, unlike the library, which decodes the whole movie for drawing. Every asset goes
 * through one shared background thread, and any read or parse failure reaches the callback as
 * onError on the main thread.
 */
public class SVGAParser {

    /** Told of the parsed animation, or that parsing failed. */
    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of an animation; this stand-in has none to give. */
    public interface PlayCallback {

        void onPlay(java.util.List<java.io.File> files);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /** Reads an asset. */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        // The PlayCallback is dropped here and never called, whereas the library hands it the
        // animation's audio files.
        decode(name, callback);
    }

    private void decode(String name, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = context.getAssets().open(name)) {
                entity = parse(readAll(in));
            } catch (IOException | JSONException | DataFormatException | RuntimeException e) {
                entity = null;
            }
            SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException, JSONException, DataFormatException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseMovie(inflate(data));
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws IOException, JSONException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("movie.binary")) {
                    return parseMovie(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                            .getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    return new SVGAVideoEntity(
                            viewBox == null ? 0f : (float) viewBox.optDouble("width", 0),
                            viewBox == null ? 0f : (float) viewBox.optDouble("height", 0),
                            movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
        }
        throw new IOException("no movie in the zip");
    }

    /** Reads MovieEntity.params (field 2): viewBoxWidth 1, viewBoxHeight 2, fps 3, frames 4. */
    private static SVGAVideoEntity parseMovie(byte[] movie) throws IOException {
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        while (reader.hasMore()) {
            int tag = (int) reader.varint();
            if (tag >>> 3 == 2 && (tag & 7) == 2) {
                int length = (int) reader.varint();
                ProtoReader params = new ProtoReader(movie, reader.pos, reader.pos + length);
                float width = 0f;
                float height = 0f;
                int fps = 20;
                int frames = 0;
                while (params.hasMore()) {
                    int field = (int) params.varint();
                    switch (field) {
                        case (1 << 3) | 5:
                            width = Float.intBitsToFloat(params.fixed32());
                            break;
                        case (2 << 3) | 5:
                            height = Float.intBitsToFloat(params.fixed32());
                            break;
                        case (3 << 3):
                            fps = (int) params.varint();
                            break;
                        case (4 << 3):
                            frames = (int) params.varint();
                            break;
                        default:
                            params.skip(field & 7);
                            break;
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            reader.skip(tag & 7);
        }
        throw new IOException("no movie params");
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated data");
            }
            out.write(buffer, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** Reads the protobuf wire format. */
    private static final class ProtoReader {

        private final byte[] data;
        private final int end;
        int pos;

        ProtoReader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = Math.min(end, data.length);
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated fixed32");
            }
            int value = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                    | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return value;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += (int) varint();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("unknown wire type " + wireType);
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
