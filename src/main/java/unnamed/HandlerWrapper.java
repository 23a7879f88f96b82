package unnamed;

/**
 * A handler as a {@link Clock} makes it (ExoPlayer's HandlerWrapper, which the registry does not
 * serve).
 */
public interface HandlerWrapper {
}
