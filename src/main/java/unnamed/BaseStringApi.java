package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * A uni request ({@link BaseApi}) whose reply is read as text: a subclass decodes it in
 * {@link #parseResponse(String)}; where it does not, the request has no result.
 */
public abstract class BaseStringApi<F, R> extends BaseApi<F, R> {

    public BaseStringApi(String url, F form) {
        super(url, form);
    }

    @Override
    protected R parseResponse(String response) throws DecodeResponseException {
        return null;
    }
}
