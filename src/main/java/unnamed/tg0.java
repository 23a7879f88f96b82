package unnamed;

import com.bumptech.glide.util.Preconditions;

/**
 * Glide's Preconditions under its shrunk name.
 */
public final class tg0 {
    private tg0() {
    }

    /** checkArgument: throws IllegalArgumentException with the message when the check fails. */
    public static void a(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }

    /** checkNotEmpty: the collection, or IllegalArgumentException when it is empty. */
    public static <T extends java.util.Collection<Y>, Y> T c(T collection) {
        return Preconditions.checkNotEmpty(collection);
    }

    /** checkNotNull: the argument, or NullPointerException when it is null. */
    public static <T> T d(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
