package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request form parameters, sent as an url-encoded body. {@link #EMPTY_FORM_INSTANCE} sends none.
 */
public class FormParams {

    public static final Form EMPTY_FORM_INSTANCE = new Form();

    /** A form: named values in insertion order. */
    public static class Form {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Form addParam(String name, Object value) {
            params.put(name, String.valueOf(value));
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public boolean isEmpty() {
            return params.isEmpty();
        }
    }
}
