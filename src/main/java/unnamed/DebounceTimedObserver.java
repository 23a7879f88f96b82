package unnamed;

import io.reactivex.internal.operators.observable.ObservableDebounceTimed$DebounceEmitter;

/**
 * Debounce事件触发处理
 */
public abstract class DebounceTimedObserver<T> implements Observer<T>, CancelHandle {
    /**
     * 事件触发处理
     *
     * @param index   事件索引
     * @param t       事件
     * @param emitter Debounce的发射器
     */
    public abstract void emit(long index, T t, ObservableDebounceTimed$DebounceEmitter<T> emitter);
}
