/*
 * Abstract request whose subclasses report through isReady whether they can proceed.
 */
package unnamed;

public abstract class RequestContainer extends RequestBase {
    public RequestContainer(RequestTag requestTag, RequestOwner requestOwner) {}

    public abstract boolean isReady();
}
