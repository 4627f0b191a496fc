/*
 * Restates RxJava Disposable's dispose and isDisposed under this interface type.
 */
package unnamed;

public interface kf0 extends io.reactivex.disposables.Disposable {
    void dispose();

    boolean isDisposed();
}
