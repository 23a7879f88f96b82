package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** RxJava's Disposables under its shrunk name. */
public final class i4d {

    private i4d() {
    }

    /** Disposables.disposed(): a disposable that is already disposed, for sources that end at once. */
    public static Disposable a() {
        return Disposables.disposed();
    }
}
