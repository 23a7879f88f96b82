package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * RxJava's CompositeDisposable under its shrunk name: holds subscriptions to dispose together.
 */
public class DisposableGroup extends CompositeDisposable {
}
