package unnamed;

/**
 * An {@link ApiCallback} under another name, as the lecture pages give it to their requests.
 */
public class RequestCallback<T> extends ApiCallback<T> {
}
