package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * JSON kept on the device under a key, for the whole app or for the signed-in user alone.
 */
public final class CacheStore {

    private static final String NAME = "cache_store";
    private static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    private static String keyOf(String key, boolean perUser) {
        return perUser ? AccountManager.getInstance().getUserId() + "_" + key : key;
    }

    /** What was kept under the key, read as the type; null when nothing (readable) was. */
    public <T> T read(String key, TypeToken<T> type, boolean perUser) {
        String json = SpCache.getString(NAME, keyOf(key, perUser), null);
        if (json == null) {
            return null;
        }
        try {
            return JsonParser.fromJson(json, type);
        } catch (JsonException e) {
            return null;
        }
    }

    public void write(String key, String json, boolean perUser) {
        SpCache.putString(NAME, keyOf(key, perUser), json);
    }
}
