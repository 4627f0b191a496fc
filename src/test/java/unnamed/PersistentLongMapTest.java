/*
 * Checks that PersistentLongMap keeps every key through many inserts, and that put returns a new
 * map while the old one stays unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PersistentLongMapTest {

    @SuppressWarnings("unchecked")
    private static PersistentLongMap<String> empty() {
        // EMPTY is shared by all value types, so it is cast through a wildcard.
        return (PersistentLongMap<String>) (PersistentLongMap<?>) PersistentLongMap.EMPTY;
    }

    @Test
    public void keepsEveryKeyThroughRebalancing() {
        PersistentLongMap<String> map = empty();
        // This puts 201 keys from -300 to 300 in steps of 3, negatives included; k + 1 is never a
        // key, so its lookup must miss.
        for (long k = -300; k <= 300; k += 3) {
            map = map.put(k, "v" + k);
        }
        for (long k = -300; k <= 300; k += 3) {
            assertEquals("v" + k, map.get(k));
            assertNull(map.get(k + 1));
        }
    }

    @Test
    public void putIsPersistent() {
        PersistentLongMap<String> one = empty().put(7, "a");
        PersistentLongMap<String> two = one.put(7, "b");
        assertEquals("a", one.get(7));
        assertEquals("b", two.get(7));
        String same = "b";
        // Both "b" literals are the same interned String, so put with an identical value must
        // return the map itself.
        assertSame(two, two.put(7, same));
    }
}
