package unnamed;

/**
 * The callbacks of a server request.
 */
public class ApiRequest {

    /** Told the result of a request, or its failure. */
    public interface Callback<T> {

        void onSuccess(T result);

        /** By default a failure is ignored. */
        default void onFailed(ApiError error) {
        }
    }

    /**
     * A callback for results of any type (an {@link ApiCallback}); onError answers whether it
     * handled the error itself.
     */
    public static class SimpleCallback extends ApiCallback<Object> implements Callback<Object> {

        @Override
        public void onSuccess(Object result) {
        }

        /** By default the error is left to the caller's usual handling. */
        public boolean onError(ApiException error) {
            return false;
        }
    }
}
