package com.vallenix.android.truman.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads and writes the JSON payloads of the live engine's callbacks. A payload that does not
 * parse gives null, so callers drop it instead of failing.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
