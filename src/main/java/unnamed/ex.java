package unnamed;

/**
 * androidx's Observer under its short name: {@code v} receives each value. Hands on to
 * {@link LiveDataObserver}.
 */
public interface ex<T> extends LiveDataObserver<T> {

    void v(T t);

    @Override
    default void onChanged(T t) {
        v(t);
    }
}
