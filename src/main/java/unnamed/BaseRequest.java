package unnamed;

import com.vallenix.android.network.api.AbstractApi;

/**
 * Another name of {@link AbstractApi}: a request to a URL with a form, answering R.
 */
public abstract class BaseRequest<F, R> extends AbstractApi<F, R> {

    public BaseRequest(String url, F form) {
        super(url, form);
    }
}
