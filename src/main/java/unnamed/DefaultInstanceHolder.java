/*
 * Singleton InstanceSupplier; the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

public final class DefaultInstanceHolder implements InstanceSupplier {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();

    private DefaultInstanceHolder() {}
}
