/*
 * Maps long keys to values with structural sharing: put returns a new root that reuses untouched
 * subtrees, and get walks down from the root. Only the root's key is absolute. Each step down
 * subtracts the current node's key, so callers pass absolute keys to the root. balance rotates
 * whenever one side holds at least five times as many nodes as the other, re-basing each moved
 * key.
 */
package unnamed;

// Immutable weight-balanced tree; each node's key is stored relative to its parent's key.
final class PersistentLongMap<V> {
    /**
     * Shared empty sentinel with size 0. The children of each leaf are the empty node that put
     * started from, so size reads need no null checks.
     */
    static final PersistentLongMap<Object> EMPTY = new PersistentLongMap<>();
    private final int size;
    private final long key;
    private final V value;
    private final PersistentLongMap<V> left;
    private final PersistentLongMap<V> right;

    private PersistentLongMap() {
        this.size = 0;
        this.key = 0L;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    private PersistentLongMap(long key, V value, PersistentLongMap<V> left, PersistentLongMap<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        this.size = left.size + right.size + 1;
    }

    private static <V> PersistentLongMap<V> balance(long key, V value, PersistentLongMap<V> left, PersistentLongMap<V> right) {
        int leftSize = left.size;
        int rightSize = right.size;
        if (leftSize + rightSize <= 1) {
            return new PersistentLongMap<>(key, value, left, right);
        }
        // Handles the left-heavy case, for example 5 nodes on the left and 1 on the right. When
        // the outer grandchild outweighs half the inner one, a single rotation lifts left.
        // Otherwise the inner grandchild leftRight becomes the root through a double rotation.
        if (leftSize >= rightSize * 5) {
            PersistentLongMap<V> leftLeft = left.left;
            PersistentLongMap<V> leftRight = left.right;
            if (leftRight.size < leftLeft.size * 2) {
                long leftKey = left.key;
                // Example of key re-basing: a parent with key 10 has a left child with key -4
                // (absolute 6). The new root gets -4+10 = 6. The old root becomes its right child
                // with key 4, since 6+4 = 10. leftRight shifts by -4 because its new parent sits 4
                // higher.
                return new PersistentLongMap(leftKey + key, left.value, leftLeft, new PersistentLongMap(-leftKey, value, leftRight.withKey(leftKey + leftRight.key), right));
            }
            PersistentLongMap<V> leftRightLeft = leftRight.left;
            PersistentLongMap<V> leftRightRight = leftRight.right;
            long leftRightKey = leftRight.key;
            long leftKey = left.key;
            return new PersistentLongMap(leftKey + leftRightKey + key, leftRight.value, new PersistentLongMap(-leftRightKey, left.value, leftLeft, leftRightLeft.withKey(leftRightLeft.key + leftRightKey)), new PersistentLongMap(-leftKey - leftRightKey, value, leftRightRight.withKey(leftRightRight.key + leftRightKey + leftKey), right));
        }
        // Neither side holds five times the other, so no rotation is needed. The right-heavy
        // branches below mirror the left-heavy ones.
        if (rightSize < leftSize * 5) {
            return new PersistentLongMap<>(key, value, left, right);
        }
        PersistentLongMap<V> rightLeft = right.left;
        PersistentLongMap<V> rightRight = right.right;
        if (rightLeft.size < rightRight.size * 2) {
            long rightKey = right.key;
            return new PersistentLongMap(rightKey + key, right.value, new PersistentLongMap(-rightKey, value, left, rightLeft.withKey(rightLeft.key + rightKey)), rightRight);
        }
        PersistentLongMap<V> rightLeftLeft = rightLeft.left;
        PersistentLongMap<V> rightLeftRight = rightLeft.right;
        long rightKey = right.key;
        long rightLeftKey = rightLeft.key;
        return new PersistentLongMap(rightLeftKey + rightKey + key, rightLeft.value, new PersistentLongMap(-rightKey - rightLeftKey, value, left, rightLeftLeft.withKey(rightLeftLeft.key + rightLeftKey + rightKey)), new PersistentLongMap(-rightLeftKey, right.value, rightLeftRight.withKey(rightLeftRight.key + rightLeftKey), rightRight));
    }

    /**
     * Returns this when neither child changed, so a put that changes nothing allocates no new
     * path.
     */
    private PersistentLongMap<V> rebuildWith(PersistentLongMap<V> left, PersistentLongMap<V> right) {
        return (left == this.left && right == this.right) ? this : balance(this.key, this.value, left, right);
    }

    private PersistentLongMap<V> withKey(long key) {
        // An empty node is returned as is, so key sums computed for empty subtrees during
        // rotations have no effect.
        return (this.size == 0 || key == this.key) ? this : new PersistentLongMap<>(key, this.value, this.left, this.right);
    }

    PersistentLongMap<V> put(long key, V value) {
        if (this.size == 0) {
            // Example: put(10) on the empty map gives a root with key 10. put(15) then goes right
            // with 15-10 = 5 and stores 5, and get(15) finds it by the same subtraction.
            return new PersistentLongMap<>(key, value, this, this);
        }
        long nodeKey = this.key;
        if (key < nodeKey) {
            return rebuildWith(this.left.put(key - nodeKey, value), this.right);
        }
        if (key > nodeKey) {
            return rebuildWith(this.left, this.right.put(key - nodeKey, value));
        }
        // On an equal key, an identical value reference keeps the node; otherwise only this node
        // is replaced.
        return value == this.value ? this : new PersistentLongMap<>(key, value, this.left, this.right);
    }

    V get(long key) {
        if (this.size == 0) {
            // A null result means the key is absent, but a stored null value also returns null.
            return null;
        }
        long nodeKey = this.key;
        if (key < nodeKey) {
            return this.left.get(key - nodeKey);
        }
        if (key > nodeKey) {
            return this.right.get(key - nodeKey);
        }
        return this.value;
    }
}
