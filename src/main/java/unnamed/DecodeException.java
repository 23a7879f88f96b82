package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;

/**
 * Another name of {@link DecodeResponseException}: a server reply that could not be read.
 */
public class DecodeException extends DecodeResponseException {
}
