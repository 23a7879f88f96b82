package unnamed;

/** The outcome of a piece of work, handed to a {@link ResultCallback}. */
public class Result {
}
