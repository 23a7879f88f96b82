package unnamed;

/**
 * A request that posts a form and decodes its answer ({@link BaseApi}); it is known by the name
 * {@link #getApiName()} gives.
 */
public abstract class FormApi<F, R> extends BaseApi<F, R> {

    public FormApi(String url, F form) {
        super(url, form);
    }

    /** The name the request is known and logged by. */
    public String getApiName() {
        return getClass().getSimpleName();
    }

    @Override
    protected String getTag() {
        return getApiName();
    }
}
