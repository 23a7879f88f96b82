package unnamed;

/**
 * The emptiness checks of {@link EmptyUtils} (collections, maps, arrays, text), which
 * {@link ObjectUtils} carries on.
 */
public class ObjectsBase extends EmptyUtils {
}
