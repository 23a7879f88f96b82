package unnamed;

public final class s8d<T> extends x3d<T> {

    public final T a;

    public s8d(T value) {
        this.a = value;
    }

    @Override
    public void j(z3d<? super T> observer) {
        // Completes synchronously at subscribe time with the stored value.
        observer.onSubscribe(i4d.a());
        observer.onSuccess(a);
    }
}
