package unnamed;

/**
 * A uni request ({@link BaseApi}) sent as given by its {@link RequestMode}, whose JSON object
 * reply is read by {@link #parseResponse(org.json.JSONObject)}.
 */
public abstract class BaseSimpleApi extends BaseApi<RequestMode, Object> {

    public BaseSimpleApi(String url, RequestMode mode) {
        super(url, mode);
    }
}
