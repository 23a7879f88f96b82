package unnamed;

/**
 * A request the server answered with an error: the network layer's failure with the HTTP status
 * code that callers check (404, 409, ...).
 */
public class ApiException extends com.vallenix.android.network.exception.ApiException {
    public final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
