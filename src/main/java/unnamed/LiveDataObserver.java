package unnamed;

/** Receives the values of a live data; an androidx {@link androidx.lifecycle.Observer}. */
public interface LiveDataObserver<T> extends androidx.lifecycle.Observer<T> {
}
