package unnamed;

/**
 * {@link com.vallenix.android.network.api.AbstractApi} under its shrunk name.
 */
public abstract class BaseApi<F, R> extends com.vallenix.android.network.api.AbstractApi<F, R> {

    public BaseApi(String url, F form) {
        super(url, form);
    }
}
