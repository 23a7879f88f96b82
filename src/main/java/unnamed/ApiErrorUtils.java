package unnamed;

import com.vallenix.android.retrofit.exception.ApiRspContentException;

/**
 * Reads what kind of failure an API error is.
 */
public final class ApiErrorUtils {

    /** The code the server gives a key whose time is too far from its own clock. */
    public static final int CODE_TIME_ERROR = 22;

    private ApiErrorUtils() {
    }

    public static boolean isTimeError(Throwable th) {
        return th instanceof ApiRspContentException && ((ApiRspContentException) th).code == CODE_TIME_ERROR;
    }
}
