// Stand-in for the obfuscated name (upstream.a) under which a bundled ExoPlayer copy names DataSpec: it holds
// ExoPlayer's own DataSpec; f is the position, d(offset) the subrange from that offset.
package com.google.android.exoplayer2.upstream;

public final class a {
    public final DataSpec spec;
    public final long f;

    public a(DataSpec spec) {
        this.spec = spec;
        this.f = spec.position;
    }

    public a d(long offset) {
        return new a(spec.subrange(offset));
    }
}
