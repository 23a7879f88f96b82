package unnamed;

/**
 * An observer of an API answer, under its other name:
 * {@link com.vallenix.android.retrofit.observer.ApiObserver}.
 */
public abstract class ApiObserver<T> extends com.vallenix.android.retrofit.observer.ApiObserver<T> {
}
