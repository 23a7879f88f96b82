package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/** Hands a loaded page, or the error that stopped it, to a {@link PagingDataSource.LoadCallback}. */
public class CallbackObserver<T> implements Observer<List<T>> {

    private final PagingDataSource.LoadCallback<T> callback;

    public CallbackObserver(PagingDataSource.LoadCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<T> page) {
        callback.onSuccess(page);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
