package unnamed;

import org.json.JSONObject;

/**
 * A uni request ({@link BaseApi}) whose reply is a JSON object, read by
 * {@link #parseExercise(JSONObject)}.
 */
public abstract class JsonApi extends BaseApi<Object, Object> {

    public JsonApi(String url, Object form) {
        super(url, form);
    }

    protected abstract Object parseExercise(JSONObject json) throws ResponseParseException;

    @Override
    protected final Object parseResponse(JSONObject json) throws ResponseParseException {
        return parseExercise(json);
    }
}
