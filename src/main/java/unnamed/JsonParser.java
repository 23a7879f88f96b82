/*
 * A static facade over one default Gson. Each read method, however named, ends in fromJson(String,
 * Class) or fromJson(String, TypeToken). Those two calls are the only places that catch Gson's
 * JsonParseException, so every read method reports failure the same way. The write methods call
 * Gson directly and throw nothing checked.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Reads and writes JSON through one shared Gson. Parse failures come out as {@link JsonException}.
 */
public class JsonParser {

    /**
     * Built once with default settings and handed out by every accessor below, so any caller that
     * changes how JSON is read would need its own instance.
     */
    private static final Gson GSON = new Gson();

    /**
     * getGson, getInstance and gson are interchangeable; all three return this one field.
     */
    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Writes the value as the type the token names, so generic element types are kept. */
    public static <T> String toJson(T value, TypeToken<? extends T> typeToken) {
        return GSON.toJson(value, typeToken.getType());
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonException {
        try {
            // Gson returns null for a null or empty string instead of throwing, so callers can
            // receive null here.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // The message names the target class and the Gson error is kept as the cause; runtime
            // exceptions other than JsonParseException pass through unwrapped.
            throw new JsonException("can't read " + type.getName(), e);
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) throws JsonException {
        // Goes through the object's JSON text, so the result is the same as reading that string.
        return fromJson(json.toString(), type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) throws JsonException {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            // The TypeToken's text shows the full generic type, for example a list type with its
            // element type.
            throw new JsonException("can't read " + typeToken, e);
        }
    }

    /**
     * This and the other parse and fromJson variants with a Class only forward to fromJson(String,
     * Class) and add no behaviour of their own.
     */
    public static <T> T parse(String json, Class<T> type) throws JsonException {
        return fromJson(json, type);
    }

    public static <T> T parse(JSONObject json, Class<T> type) throws JsonException {
        return fromJson(json.toString(), type);
    }

    public static <T> T parseObject(String json, Class<T> type) throws JsonException {
        return fromJson(json, type);
    }

    public static <T> T parseValue(String json, Class<T> type) throws JsonException {
        return fromJson(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) throws JsonException {
        return fromJson(json, type);
    }

    /** Reads a JSON array into the array type given, such as int[].class. */
    public static <T> T parseArray(String json, Class<T> arrayType) throws JsonException {
        return fromJson(json, arrayType);
    }

    public static <T> T fromJsonArray(String json, Class<T> arrayType) throws JsonException {
        return fromJson(json, arrayType);
    }

    public static <T> T fromJsonString(String json, Class<T> type) throws JsonException {
        return fromJson(json, type);
    }

    public static <T> T fromArrayJson(String json, Class<T> arrayType) throws JsonException {
        return fromJson(json, arrayType);
    }
}
