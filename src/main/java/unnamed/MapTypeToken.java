package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson's type of a JSON object read as a map of strings; made by the object that reads it.
 */
public class MapTypeToken extends TypeToken<Map<String, String>> {

    public MapTypeToken(Object owner) {
    }
}
