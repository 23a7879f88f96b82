package unnamed;

/**
 * A uni request ({@link BaseApi}) sent as its {@link RequestMethod} says, whose reply a subclass
 * reads in parseResponse.
 */
public abstract class RequestApi extends BaseApi<RequestMode, Object> {

    public RequestApi(String url, RequestMode method) {
        super(url, method);
    }
}
