// Stand-in for Glide's Preconditions as the copied CacheableUrl names it (ArgChecks): Glide's own checks.
package unnamed;

import com.bumptech.glide.util.Preconditions;

final class ArgChecks {
    static <T> T checkNotNull(T arg) {
        return Preconditions.checkNotNull(arg);
    }

    static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}
