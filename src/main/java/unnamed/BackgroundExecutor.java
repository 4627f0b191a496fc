/*
 * Two threads run the tasks, so up to two run at once and their order is not fixed.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread (a small shared pool). */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
