package unnamed;

/**
 * A server request that failed: the server answered with an error, or its answer was unusable.
 */
public class ApiError extends Exception {

    public ApiError(String message) {
        super(message);
    }
}
