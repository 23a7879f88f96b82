package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

/**
 * JSON text of beans and maps (through Gson), and the folder that engine logs go to.
 */
public class FileNames {

    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String serialize(Object value) {
        return toJson(value);
    }

    public static String encode(Object value) {
        return toJson(value);
    }

    public static String format(Object value) {
        return toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The "log" folder in the app's files, made when missing. */
    public static String getLogPath(Context context) {
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
