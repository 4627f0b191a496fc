// Stand-in for Dagger's Preconditions as the copied DelegateFactory names it (NullChecks).
package unnamed;

import java.util.Objects;

final class NullChecks {
    static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
