/*
 * Checks that LazyUnionSet makes a second caller of get, arriving while the first caller is still
 * inside the only provider, wait for the finished set instead of seeing an empty one. Two latches
 * hold the provider open until the second reader has started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LazyUnionSetTest {

    /** A second reader during the first read waits for the whole set, not an empty one. */
    @Test
    public void readerDuringFirstResolveSeesTheWholeSet() throws Exception {
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Provider<String> slow = () -> {
            entered.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "value";
        };
        LazyUnionSet<String> set = new LazyUnionSet<>(Collections.singletonList(slow));
        Thread first = new Thread(set::get);
        first.start();
        entered.await(5, TimeUnit.SECONDS);
        int[] seen = {-1};
        Thread second = new Thread(() -> seen[0] = set.get().size());
        second.start();
        // The 300 ms wait gives the second reader time to call get while the provider is blocked.
        // seen starts at -1, so 0 would mean an empty set was returned and -1 that the reader
        // never finished.
        second.join(300);
        release.countDown();
        second.join(5000);
        first.join(5000);
        assertEquals(1, seen[0]);
    }
}
