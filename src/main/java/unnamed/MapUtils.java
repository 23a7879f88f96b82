package unnamed;

import java.util.Map;

/** Checks on maps. */
public final class MapUtils {

    private MapUtils() {
    }

    /** Same as {@link EmptyChecker#isEmptyMap}. */
    public static boolean isEmpty(Map<?, ?> map) {
        return EmptyChecker.isEmptyMap(map);
    }
}
