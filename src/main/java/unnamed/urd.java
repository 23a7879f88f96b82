package unnamed;

import retrofit2.Response;

/** Retrofit's HTTP response under its shrunk name: the status code and the decoded body. */
public final class urd<T> {
    private final Response<T> response;

    public urd(Response<T> response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }
}
