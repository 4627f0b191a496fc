package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** RxJava 2's Observable under its shrunk name and method names; each call is the library's own. */
public final class nt3<T> {
    private final Observable<T> source;

    private nt3(Observable<T> source) {
        this.source = source;
    }

    /** timer */
    public static nt3<Long> s(long delay, TimeUnit unit) {
        return new nt3<>(Observable.timer(delay, unit));
    }

    /** interval */
    public static nt3<Long> f(long period, TimeUnit unit) {
        return new nt3<>(Observable.interval(period, unit));
    }

    /** fromAction: runs the action, then completes */
    public static nt3<Object> c(Action action) {
        return new nt3<>(Completable.fromAction(action).toObservable());
    }

    /** observeOn */
    public nt3<T> h(Scheduler scheduler) {
        return new nt3<>(source.observeOn(scheduler));
    }

    /** subscribeOn */
    public nt3<T> p(Scheduler scheduler) {
        return new nt3<>(source.subscribeOn(scheduler));
    }

    /** subscribe(onNext) */
    public kf0 k(Consumer<? super T> onNext) {
        return wrap(source.subscribe(onNext));
    }

    /** subscribe() */
    public kf0 j() {
        return wrap(source.subscribe());
    }

    private static kf0 wrap(Disposable disposable) {
        return new kf0() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
