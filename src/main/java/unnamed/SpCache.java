package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Values kept in named SharedPreferences files. Strings, numbers and booleans are stored as
 * themselves; any other object as its JSON.
 */
public final class SpCache {

    private static SharedPreferences prefs(String name) {
        return AppContextHolder.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Same as {@link #put} for a flag. */
    public static void putBoolean(String name, String key, Boolean value) {
        put(name, key, value);
    }

    public static void put(String name, String key, Object value) {
        SharedPreferences.Editor editor = prefs(name).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, JsonParser2.getGson().toJson(value));
        }
        editor.apply();
    }

    /** Same as {@link #put}. */
    public static void putValue(String name, String key, Object value) {
        put(name, key, value);
    }

    public static void putLong(String name, String key, long value) {
        put(name, key, value);
    }

    public static void putString(String name, String key, String value) {
        put(name, key, value);
    }

    /**
     * The stored value, or the default when there is none or it has another type. The default's
     * type says what is read: e.g. Boolean.FALSE reads a boolean.
     */
    public static <T> T get(String name, String key, T defaultValue) {
        Object value = prefs(name).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        if (defaultValue instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        if (defaultValue instanceof Long && value instanceof Number) {
            return (T) Long.valueOf(((Number) value).longValue());
        }
        return defaultValue;
    }

    /** Same as {@link #get(String, String, Object)}. */
    public static <T> T getValue(String name, String key, T defaultValue) {
        return get(name, key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        put(name, key, value);
    }

    /** A stored number as an int (a long is narrowed), or the default. */
    public static int getInt(String name, String key, int defaultValue) {
        return get(name, key, defaultValue);
    }

    /** Same as {@link #getInt}, boxed. */
    public static Integer getInteger(String name, String key, int defaultValue) {
        return getInt(name, key, defaultValue);
    }

    public static long getLong(String name, String key, long defaultValue) {
        return get(name, key, defaultValue);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return get(name, key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        return get(name, key, defaultValue);
    }

    /** Same as {@link #getTypedObject}. */
    public static <T> T get(String name, String key, Type type) {
        return getTypedObject(name, key, type);
    }

    /** Same as {@link #getObject}. */
    public static <T> T get(String name, String key, Class<T> type) {
        return getObject(name, key, type);
    }

    /** An object stored as JSON, or null. */
    public static <T> T getObject(String name, String key, Class<T> type) {
        return getTypedObject(name, key, type);
    }

    /** Same as {@link #getTypedObject}. */
    public static <T> T getObject(String name, String key, Type type) {
        return getTypedObject(name, key, type);
    }

    /** An object stored as JSON, read as this (possibly generic) type, or null. */
    public static <T> T getTypedObject(String name, String key, Type type) {
        Object value = prefs(name).getAll().get(key);
        if (!(value instanceof String)) {
            return null;
        }
        try {
            return JsonParser2.getGson().fromJson((String) value, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void remove(String name, String key) {
        prefs(name).edit().remove(key).apply();
    }

    /** Everything stored in that file. */
    public static Map<String, ?> getAll(String name) {
        return prefs(name).getAll();
    }
}
