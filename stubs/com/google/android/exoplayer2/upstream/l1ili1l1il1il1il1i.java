// Stand-in for the obfuscated name under which a bundled ExoPlayer copy names DataSource: a DataReader that
// opens a spec (l1ili1l1il1il1il1i, returning the length) and closes.
package com.google.android.exoplayer2.upstream;

import java.io.Closeable;
import java.io.IOException;

public interface l1ili1l1il1il1il1i extends DataReader, Closeable {
    long l1ili1l1il1il1il1i(a dataSpec) throws IOException;
}
