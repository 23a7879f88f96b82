package unnamed;

/**
 * Another name of {@link Checks}.
 */
public class NullChecks extends Checks {
}
