package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * Apache Commons Lang's StringUtils under its shrunk name: i is join.
 */
public final class sdb {

    private sdb() {
    }

    /** The ints joined by separator, such as "1,2" (StringUtils.join); null for a null array. */
    public static String i(int[] array, char separator) {
        return StringUtils.join(array, separator);
    }
}
