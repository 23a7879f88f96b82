package com.vallenix.android.json;

import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.JsonParser2;

/**
 * The app's JSON mapping, through its shared Gson.
 */
public final class JsonMapper {

    private JsonMapper() {
    }

    public static Gson getGson() {
        return JsonParser2.getGson();
    }

    public static Gson getSerializer() {
        return getGson();
    }

    public static Gson getDeserializer() {
        return getGson();
    }

    public static String toJson(Object object) {
        return getSerializer().toJson(object);
    }

    /** The object of this class read from the JSON object; null for a null JSON object. */
    public static <T> T parseJsonObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : getDeserializer().fromJson(json.toString(), clazz);
    }
}
