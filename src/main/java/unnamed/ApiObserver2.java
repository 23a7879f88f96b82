package unnamed;

/**
 * Another name of {@link BaseObserver}, used for server results.
 */
public class ApiObserver2<T> extends BaseObserver<T> {
}
