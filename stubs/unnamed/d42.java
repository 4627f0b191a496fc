// Stand-in for the ExtractorInput of the obfuscated ExoPlayer copy (d42): the members its callers use.
package unnamed;

import java.io.IOException;

public interface d42 {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();

    long getPosition();
}
