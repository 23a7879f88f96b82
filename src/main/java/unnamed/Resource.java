package unnamed;

import com.vallenix.android.zhaojiao.common.utils.Status;

/**
 * The state of a request as a live data value: started (loading), succeeded with its data, or
 * failed with a message.
 */
public class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.Success, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.Error, null, message);
    }

    /** The request has started and its result is awaited. */
    public static <T> Resource<T> loading() {
        return new Resource<>(Status.Start, null, null);
    }

    /** Same as {@link #loading()}. */
    public static <T> Resource<T> start() {
        return loading();
    }
}
