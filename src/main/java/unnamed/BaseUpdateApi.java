package unnamed;

/**
 * A uni request ({@link BaseApi}) that changes something on the server: its parameters are sent
 * with PUT, and the JSON object reply is read by {@link #parseResponse(org.json.JSONObject)}.
 */
public abstract class BaseUpdateApi extends BaseApi<RequestMode.Params, Object> {

    public BaseUpdateApi(String url, RequestMode.Params params) {
        super(url, params);
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }
}
