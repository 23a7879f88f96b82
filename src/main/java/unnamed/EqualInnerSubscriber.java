/*
 * Inner observer for one side of a sequence-equality check: it buffers items in its own queue, and
 * after each item, error or completion it asks the coordinator to drain.
 */
package unnamed;

import io.reactivex.internal.operators.observable.ObservableSequenceEqual$EqualCoordinator;

public final class EqualInnerSubscriber<T> implements Observer<T> {
    public final ObservableSequenceEqual$EqualCoordinator<T> coordinator;

    public final int index;

    public final ItemQueue<T> queue;

    public volatile boolean done;
    public Throwable error;

    public EqualInnerSubscriber(ObservableSequenceEqual$EqualCoordinator<T> parent, int index, int bufferSize) {
        this.coordinator = parent;
        this.index = index;
        this.queue = new ItemQueue<>(bufferSize);
    }

    @Override
    public void onSubscribe(CancelHandle s) {
        // Registers the upstream handle under this side's index so the coordinator can cancel it.
        coordinator.setDisposable(s, index);
    }

    @Override
    public void onNext(T t) {
        queue.offer(t);
        coordinator.drain();
    }

    @Override
    public void onError(Throwable t) {
        // error is set before the volatile done flag, so a drain that reads done as true also sees
        // the error.
        error = t;
        done = true;
        coordinator.drain();
    }

    @Override
    public void onComplete() {
        done = true;
        coordinator.drain();
    }
}
