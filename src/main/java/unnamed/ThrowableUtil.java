package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Text of an exception for logs and reports. */
public final class ThrowableUtil {

    private ThrowableUtil() {
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The exception's class and message, or "null" for none. */
    public static String describe(Throwable throwable) {
        return throwable == null ? "null" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
