package unnamed;

/**
 * {@link com.vallenix.android.network.exception.DecodeResponseException} under the name the uni
 * requests use.
 */
public class DecodeResponseException extends com.vallenix.android.network.exception.DecodeResponseException {

    public DecodeResponseException(Throwable cause) {
        super(cause);
    }
}
