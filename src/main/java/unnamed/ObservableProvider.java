package unnamed;

/**
 * Implemented by types that expose their values as an ObservableStream.
 */
public interface ObservableProvider<T> {
    ObservableStream<T> getObservable();
}
