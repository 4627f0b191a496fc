// Stand-in for Glide's Util.createQueue as the copied ObjectPool names it: Glide's own.
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

final class QueueFactory {
    static <T> Queue<T> create(int size) {
        return Util.createQueue(size);
    }
}
