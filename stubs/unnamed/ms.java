// Stand-in for ExoPlayer's ChunkExtractor as the obfuscated copy names it (ms): a() init,
// l1ili1l1il1il1il1i() read; ms.a is its TrackOutputProvider.
package unnamed;

import java.io.IOException;

public interface ms {
    void a(ms.a trackOutputProvider, long startTimeUs, long endTimeUs);

    boolean l1ili1l1il1il1il1i(d42 input) throws IOException;

    interface a {
    }
}
