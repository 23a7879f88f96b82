package unnamed;

/**
 * Another name of {@link ApiCallback}: told how a request of a screen ended.
 */
public class RequestListener<T> extends ApiCallback<T> {
}
