package unnamed;

/**
 * How a {@link StringResponseApi} request is made. The requests of the lecture pages all use
 * {@link #DEFAULT}: no cache, the reply is read once.
 */
public final class RequestOptions {

    public static final RequestOptions DEFAULT = new RequestOptions();

    private RequestOptions() {
    }
}
