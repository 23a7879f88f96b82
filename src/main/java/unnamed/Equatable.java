package unnamed;

/**
 * An item that says itself whether another item is the same one (for example, the same product),
 * whatever its other fields hold.
 */
public interface Equatable {

    boolean equals(Equatable that);
}
