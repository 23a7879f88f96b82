package unnamed;

/**
 * Reads JSON into objects; hands on to {@link FileNames}'s Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return FileNames.fromJson(json, type);
    }
}
