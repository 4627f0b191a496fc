/*
 * execute queues tasks on a single thread, so they run one at a time in the order they were
 * submitted, and a slow task delays every task after it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for small jobs that must not run on the main thread. */
public class Workers {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
