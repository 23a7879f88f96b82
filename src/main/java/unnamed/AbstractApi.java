package unnamed;

/**
 * {@link com.vallenix.android.network.api.AbstractApi} under its shrunk name: a uni request
 * ({@link BaseApi}).
 */
public abstract class AbstractApi<F, R> extends BaseApi<F, R> {

    public AbstractApi(String url, F form) {
        super(url, form);
    }

    /** The name the request is known and logged by. */
    protected String apiName() {
        return getClass().getName();
    }
}
