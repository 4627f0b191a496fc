// Stand-in for ExoPlayer's BaseMediaChunk as the obfuscated copy names it (oj): a the spec, h the data
// source, i the chunk index, j/k the clipped start/end times, g() the output.
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public abstract class oj {
    protected final com.google.android.exoplayer2.upstream.a a;
    protected final com.google.android.exoplayer2.upstream.l1ili1l1il1il1il1i h;
    protected final long i;
    protected final long j;
    protected final long k;
    @Nullable
    private qj output;

    public oj(com.google.android.exoplayer2.upstream.l1ili1l1il1il1il1i dataSource,
              com.google.android.exoplayer2.upstream.a dataSpec, com.google.android.exoplayer2.t0 trackFormat,
              int trackSelectionReason, @Nullable Object trackSelectionData, long startTimeUs, long endTimeUs,
              long clippedStartTimeUs, long clippedEndTimeUs, long chunkIndex) {
        this.h = dataSource;
        this.a = dataSpec;
        this.i = chunkIndex;
        this.j = clippedStartTimeUs;
        this.k = clippedEndTimeUs;
    }

    protected final qj g() {
        return output;
    }

    public abstract void load() throws IOException;

    public abstract void cancelLoad();

    public abstract long d();

    public abstract boolean e();
}
