package unnamed;

import com.bumptech.glide.util.Preconditions;

/** Glide's Preconditions under its shrunk name. */
public final class tg0 {

    private tg0() {
    }

    /** checkArgument */
    public static void a(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }
}
