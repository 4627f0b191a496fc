package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's AndroidSchedulers under its shrunk name. */
public final class w7 {
    public static Scheduler l1ili1l1il1il1il1i() {
        return AndroidSchedulers.mainThread();
    }
}
