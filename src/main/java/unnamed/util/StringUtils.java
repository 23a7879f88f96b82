package unnamed.util;

/** The string checks of {@link unnamed.StringUtils} under this package's name. */
public class StringUtils extends unnamed.StringUtils {

    protected StringUtils() {
    }
}
