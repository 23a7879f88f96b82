/*
 * Parses the reply text as a JSON object and hands it to the subclass's parseResult, wrapping a
 * JSONException into a DecodeResponseException.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link StringResponseApi} whose reply is a JSON object, decoded by
 * {@link #parseResult(JSONObject)}.
 */
public abstract class JsonObjectResponseApi<T> extends StringResponseApi<T> {

    public JsonObjectResponseApi(String url, RequestOptions options) {
        super(url, options);
    }

    protected abstract Object parseResult(JSONObject json) throws DecodeResponseException;

    /**
     * This override is final, so subclasses decode only the parsed object and cannot skip the JSON
     * step.
     */
    @Override
    protected final Object parseResult(String json) throws DecodeResponseException {
        try {
            return parseResult(new JSONObject(json));
        } catch (JSONException e) {
            throw new DecodeResponseException(e);
        }
    }
}
