package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

@Deprecated
public class ContainerChunk extends oj {

    private final ms outputWriter;
    private final int segmentIndex;
    private final long timeOffset;
    private volatile boolean cancelled;
    private boolean loadCompleted;
    private long loadPosition;

    public ContainerChunk(com.google.android.exoplayer2.upstream.l1ili1l1il1il1il1i dataSource,
                          com.google.android.exoplayer2.upstream.a dataSpec,
                          com.google.android.exoplayer2.t0 trackFormat,
                          int trackType,
                          @Nullable Object trackSelectionData,
                          long startTimeUs,
                          long endTimeUs,
                          long sampleStartUs,
                          long sampleEndUs,
                          long chunkIndex,
                          int segmentIndex,
                          long timeOffset,
                          ms outputWriter) {
        super(dataSource, dataSpec, trackFormat, trackType, trackSelectionData,
                startTimeUs, endTimeUs, sampleStartUs, sampleEndUs, chunkIndex);
        this.segmentIndex = segmentIndex;
        this.timeOffset = timeOffset;
        this.outputWriter = outputWriter;
    }

    @Override
    public final void load() throws IOException {
        if (loadPosition == 0) {
            qj output = g();
            output.a(timeOffset);
            outputWriter.a(
                    wrapOutput(output),
                    j == -9223372036854775807L ? -9223372036854775807L : j - timeOffset,
                    k == -9223372036854775807L ? -9223372036854775807L : k - timeOffset);
        }

        try {
            com.google.android.exoplayer2.upstream.a loadDataSpec = a.d(loadPosition);
            d42 input =
                    new w90(h, loadDataSpec.f, h.l1ili1l1il1il1il1i(loadDataSpec));
            try {
                // Load and decode the sample data.
                while (!cancelled && outputWriter.l1ili1l1il1il1il1i(input)) {
                    // Do nothing.
                }
            } finally {
                loadPosition = input.getPosition() - a.f;
            }
        } finally {
            g50.l1ili1l1il1il1il1i(h);
        }
        loadCompleted = !cancelled;
    }

    @Override
    public final void cancelLoad() {
        cancelled = true;
    }

    @Override
    public long d() {
        return i + segmentIndex;
    }

    @Override
    public boolean e() {
        return loadCompleted;
    }

    protected ms.a wrapOutput(qj output) {
        return output;
    }
}
