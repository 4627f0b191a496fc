// Stand-in for ExoPlayer's Assertions.checkNotNull as the obfuscated copy names it (UriUtils.copy).
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

final class UriUtils {
    static <T> T copy(T reference) {
        return Assertions.checkNotNull(reference);
    }
}
