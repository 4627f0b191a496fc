// Stand-in for kotlin.collections.CollectionsKt as the obfuscated kotlin-reflect copy names it (av): i is
// emptyList; Kotlin's own.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class av {
    public static <T> List<T> i() {
        return CollectionsKt.emptyList();
    }
}
