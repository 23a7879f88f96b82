package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.util.Collection;

/** Glide's Preconditions under its shrunk name. */
public final class tg0 {

    private tg0() {
    }

    /** checkArgument: fails with the message when the condition is false. */
    public static void a(boolean condition, String message) {
        Preconditions.checkArgument(condition, message);
    }

    /** checkNotEmpty: the collection, which must hold something. */
    public static <T extends Collection<Y>, Y> T c(T collection) {
        return Preconditions.checkNotEmpty(collection);
    }

    /** checkNotNull: the value, which must not be null. */
    public static <T> T d(T value) {
        return Preconditions.checkNotNull(value);
    }
}
