package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * Bounded pool of reusable instances; a new instance is created when the pool is empty.
 */
abstract class ObjectPool<T extends Poolable> {
    private static final int MAX_SIZE = 20;

    private final Queue<T> pool = Util.createQueue(MAX_SIZE);

    abstract T newInstance();

    T acquire() {
        final T poolable = pool.poll();
        return (poolable == null) ? newInstance() : poolable;
    }

    public void release(T sendData) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(sendData);
        }
    }
}
