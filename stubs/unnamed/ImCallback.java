/*
 * Stand-in for the instant messaging SDK's event callback, which no Maven registry serves: the
 * stand-in SDK sends no events.
 */
package unnamed;

public final class ImCallback {

    public static final ImCallback INSTANCE = new ImCallback();

    private ImCallback() {
    }
}
