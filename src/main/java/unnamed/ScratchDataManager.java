package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.question.ScratchPath;

/**
 * The draft on the scratch paper, kept on the device for the canvas size it was drawn on: the
 * scroll offset, the strokes (the undone ones too) and how many strokes are shown.
 */
public class ScratchDataManager {
    private static final String SP_NAME = "question.scratch";
    private static ScratchDataManager instance;

    private final SharedPreferences preferences;

    private ScratchDataManager(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ScratchDataManager getInstance() {
        if (instance == null) {
            instance = new ScratchDataManager(AppContextHolder.get());
        }
        return instance;
    }

    public void saveDrafts(int width, int height, int scrollX, int scrollY, ScratchPath[] paths, int pathCount) {
        String key = key(width, height);
        preferences.edit()
                .putInt(key + ".x", scrollX)
                .putInt(key + ".y", scrollY)
                .putInt(key + ".count", pathCount)
                .putString(key + ".paths", JsonParser.toJson(paths))
                .apply();
    }

    /** The draft of that canvas size: ((scrollX, scrollY), (paths, pathCount)); null when there is none. */
    public Pair<Pair<Integer, Integer>, Pair<ScratchPath[], Integer>> loadDrafts(int width, int height) {
        String key = key(width, height);
        String json = preferences.getString(key + ".paths", null);
        if (json == null) {
            return null;
        }
        ScratchPath[] paths = JsonParser.fromJson(json, new TypeToken<ScratchPath[]>() {
        });
        return new Pair<>(new Pair<>(preferences.getInt(key + ".x", 0), preferences.getInt(key + ".y", 0)),
                new Pair<>(paths, preferences.getInt(key + ".count", 0)));
    }

    private static String key(int width, int height) {
        return width + "x" + height;
    }
}
