package unnamed;

import java.util.Queue;

/**
 * Bounded pool of reusable instances; a new instance is created when the pool is empty.
 */
abstract class ObjectPool<T extends d14> {
    private static final int MAX_SIZE = 20;

    private final Queue<T> pool = QueueFactory.create(MAX_SIZE);

    abstract T newInstance();

    T acquire() {
        final d14 poolable = pool.poll();
        return (poolable == null) ? newInstance() : (T) poolable;
    }

    public void release(T sendData) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(sendData);
        }
    }
}
