package unnamed;

/**
 * ExoPlayer's Assertions under its own name; hands on to {@link w2c}, the same class under its
 * shrunk name.
 */
public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void checkArgument(boolean expression, Object errorMessage) {
        w2c.b(expression, errorMessage);
    }
}
