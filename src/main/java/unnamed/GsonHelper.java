package unnamed;

import com.google.gson.Gson;

/** The app's shared Gson under another name ({@link JsonParser2}). */
public final class GsonHelper {

    private GsonHelper() {
    }

    public static Gson getGson() {
        return JsonParser2.getGson();
    }
}
