package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A [DelegatingLock] whose lock() does not block indefinitely: it tries to acquire the lock with a
 * time limit of [defaultTimeoutMs], and each time the timeout expires without getting the lock it
 * calls the [checkCancelled] runnable and starts over.
 *
 * An exception thrown by [checkCancelled] aborts the call.
 * An [InterruptedException] is passed to the interruptedExceptionHandler.
 */
public final class CancellableLock extends DelegatingLock {
    public static final long defaultTimeoutMs = 50L;

    private final Runnable checkCancelled;
    private final Function1<? super InterruptedException, Unit> interruptedExceptionHandler;

    /**
     * Create a [CancellableLock] wrapping the provided [lock] instance.
     *
     * @param lock The lock to delegate calls to.
     * @param checkCancelled Runnable that should be used to check whether to cancel.
     * @param interruptedExceptionHandler Handles thrown [InterruptedException]
     */
    public CancellableLock(Lock lock,
                           Runnable checkCancelled,
                           Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        super(lock);
        this.checkCancelled = checkCancelled;
        this.interruptedExceptionHandler = interruptedExceptionHandler;
    }

    /**
     * Create a [CancellableLock] backed up by a [ReentrantLock].
     *
     * @param checkCancelled Runnable that should be used to check whether to cancel.
     * @param interruptedExceptionHandler Handles thrown [InterruptedException]
     */
    public CancellableLock(Runnable checkCancelled,
                           Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
    }


    @Override
    public void lock() {
        try {
            while (!getLock().tryLock(defaultTimeoutMs, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (InterruptedException e) {
            interruptedExceptionHandler.invoke(e);
        }
    }


}
