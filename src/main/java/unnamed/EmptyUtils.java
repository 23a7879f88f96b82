package unnamed;

/**
 * Another name of {@link CollectionHelper}, which also answers for text.
 */
public class EmptyUtils extends CollectionHelper {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
