package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * A reply whose JSON could not be read into the request's result.
 */
public class ResponseParseException extends DecodeResponseException {

    public ResponseParseException(Throwable cause) {
        super(cause);
    }
}
