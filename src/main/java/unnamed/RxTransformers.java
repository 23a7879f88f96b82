package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The usual stream steps of the app's requests. */
public final class RxTransformers {

    /** The first value only, asked on an io thread and told on the main thread. */
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer DEFAULT = upstream -> upstream.take(1)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    private RxTransformers() {
    }
}
