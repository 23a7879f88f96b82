package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that go along with the crash and log reports of the page being used, such as its member
 * type; a value put again replaces the one before.
 */
public class ExtraLogger {

    public static final Map<String, String> extras = new HashMap<>();

    public static synchronized void putExtra(String key, Object value) {
        extras.put(key, String.valueOf(value));
    }
}
