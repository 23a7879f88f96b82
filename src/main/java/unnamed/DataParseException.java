package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/** A server answer whose body could not be read as the data asked for. */
public class DataParseException extends DecodeResponseException {

    public DataParseException(Throwable cause) {
        super(cause);
    }
}
