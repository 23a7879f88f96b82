package unnamed;

import io.reactivex.exceptions.Exceptions;

/** RxJava's Exceptions under its shrunk name. */
public final class j4d {

    private j4d() {
    }

    /** Exceptions.throwIfFatal: rethrows the errors that must never be swallowed. */
    public static void b(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
