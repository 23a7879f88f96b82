package unnamed;

import io.reactivex.exceptions.Exceptions;

/**
 * RxJava's Exceptions helper under another name: rethrows fatal errors and wraps checked ones.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    /** Rethrows the error at once when it is one that must never be swallowed (VM errors and the like). */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    /** Throws the error as it is when unchecked, otherwise wrapped in a RuntimeException. */
    public static RuntimeException propagate(Throwable error) {
        throw Exceptions.propagate(error);
    }
}
