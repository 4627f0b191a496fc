/*
 * A static helper that passes a container to one of its methods and returns the result as a raw
 * Collection.
 */
package unnamed;

import java.util.Collection;

public final class ValuesUtils<K, V> {
    public static Collection getValuesCollection(com.applovin.exoplayer2.common.a.h container) {
        return container.a();
    }
}
