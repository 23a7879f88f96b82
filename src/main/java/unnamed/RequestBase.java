package unnamed;

/** The base of a request that a {@link RequestOwner} holds. */
public abstract class RequestBase {
}
