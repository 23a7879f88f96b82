package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * RxJava's ObjectHelper under another name: null checks with a message.
 */
public final class ObjectChecks {

    private ObjectChecks() {
    }

    /** Returns the object, or throws a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
