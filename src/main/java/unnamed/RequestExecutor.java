package unnamed;

/**
 * Makes a request that is answered in place, on the calling thread (never the main thread): a
 * {@link QrCodeApi.Request}.
 */
public final class RequestExecutor {

    private RequestExecutor() {
    }

    public static <T> QrCodeApi.Request<T> of(Observable<T> request) {
        return new QrCodeApi.Request<>(request);
    }
}
