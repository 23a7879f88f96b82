package unnamed;

/**
 * ExoPlayer's Assertions under its shrunk name: a and b are checkArgument, without and with a
 * message.
 */
public final class w2c {

    private w2c() {
    }

    /** Throws IllegalArgumentException when the expression is false. */
    public static void a(boolean expression) {
        Checks.checkArgument(expression);
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
