package unnamed;

/**
 * The {@link RequestMode}s under the name the interview-training requests use.
 */
public final class RequestMethod {

    public static final RequestMode GET = RequestMode.GET;

    private RequestMethod() {
    }
}
