// Stand-in for ExoPlayer's Util as the obfuscated copy names it (u45): i is castNonNull.
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class u45 {
    public static <T> T i(T value) {
        return Util.castNonNull(value);
    }
}
