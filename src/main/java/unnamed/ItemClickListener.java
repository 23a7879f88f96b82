package unnamed;

/**
 * Another name of {@link OnItemClickListener}.
 */
public interface ItemClickListener<T> extends OnItemClickListener<T> {
}
