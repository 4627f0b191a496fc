/*
 * A single thread runs jobs in the order they are submitted, so a slow job holds back every later
 * one.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs small jobs off the main thread, one after the other. */
public class AsyncExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runAsync(Runnable job) {
        executor.execute(job);
    }
}
