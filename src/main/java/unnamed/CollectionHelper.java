package unnamed;

import java.util.Collection;

/**
 * Another name of {@link CollectionUtils}, with isNotEmpty.
 */
public class CollectionHelper extends CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
