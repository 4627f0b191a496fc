package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** A set of running Rx subscriptions (RxJava's CompositeDisposable). */
public class DisposableContainer {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(io.reactivex.disposables.Disposable disposable) {
        return disposables.add(disposable);
    }
}
