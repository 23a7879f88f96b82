package unnamed;

/**
 * A uni request ({@link BaseApi}) whose JSON reply a subclass reads in decodeResponse.
 */
public abstract class BaseJsonApi extends BaseApi<BaseForm, Object> {

    public BaseJsonApi(String url, BaseForm form) {
        super(url, form);
    }
}
