package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * A {@link StringResponseApi} whose decoder takes the reply as an object (its text), as
 * {@link #parseResult(Object)}.
 */
public abstract class ObjectResponseApi extends StringResponseApi {

    public ObjectResponseApi(String url, RequestOptions options) {
        super(url, options);
    }

    protected abstract Object parseResult(Object reply) throws DecodeException;

    @Override
    protected final Object parseResult(String json) throws DecodeResponseException {
        try {
            return parseResult((Object) json);
        } catch (DecodeException e) {
            throw new DecodeResponseException(e);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
