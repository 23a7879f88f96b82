package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * The app's shared Gson. getGson, getInstance, getSerializer, getDeserializer and getParser all
 * return the same instance.
 */
public final class JsonParser2 {

    private static final Gson GSON = new GsonBuilder().create();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getSerializer() {
        return GSON;
    }

    public static Gson getDeserializer() {
        return GSON;
    }

    public static Gson getParser() {
        return GSON;
    }

    /** Maps a whole JSON object onto the given class with the shared Gson. */
    public static <T> T parse(JSONObject json, Class<T> type) {
        return GSON.fromJson(json.toString(), type);
    }
}
