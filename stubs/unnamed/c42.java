// Stand-in for the Extractor interface of the app's obfuscated ExoPlayer copy (c42): init a(), read b(),
// sniff c(), seek, release. The real-named ExoPlayer Extractor is served and used where the code names it.
package unnamed;

import java.io.IOException;

public interface c42 {
    void a(e42 output);

    int b(d42 input, k14 positionHolder) throws IOException;

    boolean c(d42 input) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
