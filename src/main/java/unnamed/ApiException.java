package unnamed;

/**
 * A server answer with an error status, as the request callbacks see it: an {@link ApiError}
 * that holds the status.
 */
public class ApiException extends ApiError {

    /** The HTTP status of the answer. */
    public final int statusCode;
    /** The same status, under the name some callers read. */
    public final int code;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.code = statusCode;
    }
}
