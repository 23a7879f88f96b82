package com.vallenix.android.truman.engine;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallenix.android.truman.common.data.EpisodeMeta;

import java.nio.charset.StandardCharsets;

/**
 * Reads an episode's metadata from the JSON the replay engine hands over, keeping the original
 * text in the result.
 */
public class EpisodeMetaParser {
    private final Gson gson = new Gson();

    /** Parses the first length bytes (UTF-8 JSON); null when they are not valid metadata. */
    public EpisodeMeta parseEpisodeMeta(byte[] bytes, int length) {
        if (bytes == null || length <= 0) {
            return null;
        }
        String json = new String(bytes, 0, Math.min(length, bytes.length), StandardCharsets.UTF_8);
        try {
            EpisodeMeta meta = gson.fromJson(json, EpisodeMeta.class);
            if (meta != null) {
                meta.setOriginalMeta(json);
            }
            return meta;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
