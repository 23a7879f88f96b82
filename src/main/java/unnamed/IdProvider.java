package unnamed;

/** The id by which a stored item is put back in the order of the ids asked for. */
public interface IdProvider {
    int idOf(Object item);
}
