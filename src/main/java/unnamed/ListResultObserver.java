/*
 * Adapts ApiObserver2 to list results: each list and each error goes first to the base observer,
 * then to the ListResultCallback given at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResultObserver<T> extends ApiObserver2<List<T>> {
    public final ListResultCallback<T> callback;

    public ListResultObserver(@NonNull ListResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override // unnamed.ApiObserver2
    public void onNext(List<T> list) {
        super.onNext(list);
        this.callback.onResult(list);
    }

    @Override // unnamed.ApiObserver2
    public void onError(Throwable throwable) {
        super.onError(throwable);
        this.callback.onFailure(throwable);
    }
}
