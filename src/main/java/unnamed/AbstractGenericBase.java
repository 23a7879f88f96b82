package unnamed;

/**
 * Declares no members of its own; all behaviour comes from q3d.
 */
public abstract class AbstractGenericBase<T> extends q3d<T> {
}
