package unnamed;

/** Checks on arrays. */
public final class ArrayUtils {

    /** True for a null or empty array. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
