package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler

// The names under which the code reaches RxJava 2, RxAndroid and EventBus; each one is the library's own.

typealias Subscribe = org.greenrobot.eventbus.Subscribe
typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Disposable = io.reactivex.disposables.Disposable
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
typealias ObservableEmitter<T> = io.reactivex.ObservableEmitter<T>
typealias Observable<T> = io.reactivex.Observable<T>
typealias RxSource<T> = io.reactivex.Observable<T>
typealias Schedulers = io.reactivex.schedulers.Schedulers
typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers
typealias RxAndroid = io.reactivex.android.schedulers.AndroidSchedulers

object RxSchedulers {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}

object RxStream {
    @JvmStatic
    fun <T : Any> just(item: T): Observable<T> = Observable.just(item)
}
