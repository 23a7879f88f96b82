package unnamed;

import com.vallenix.android.json.IJsonable;

/**
 * A uni request ({@link BaseStringApi}) whose form is sent as its JSON with PUT.
 */
public abstract class BaseBodyApi<F extends IJsonable, R> extends BaseStringApi<F, R> {

    public BaseBodyApi(String url, F body) {
        super(url, body);
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }
}
