package unnamed;

/**
 * Another name of {@link CollectionUtils}, with contains for int arrays.
 */
public class IntArrayHelper extends CollectionUtils {

    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
