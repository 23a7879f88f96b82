package unnamed;

/** A supplier of one shared instance, such as {@link DefaultInstanceHolder#INSTANCE}. */
public interface InstanceSupplier {
}
