// Stand-in for the obfuscated name (upstream.j) under which a bundled ExoPlayer copy names ParsingLoadable;
// its nested l1ili1l1il1il1il1i is ExoPlayer's own ParsingLoadable.Parser.
package com.google.android.exoplayer2.upstream;

public final class j {
    public interface l1ili1l1il1il1il1i<T> extends ParsingLoadable.Parser<T> {
    }
}
