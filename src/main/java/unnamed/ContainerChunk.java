/*
 * Loads one byte range of media through a ChunkExtractor, writing its samples to the chunk's
 * output, and can resume after an interrupted load. loadPosition records how many bytes past
 * dataSpec.position have been consumed: the first attempt initialises the extractor with the clip
 * bounds shifted by sampleOffsetUs, and every attempt reopens the source at the saved offset.
 * cancelLoad sets a flag that stops the read loop, and loading counts as complete only if it
 * finished without being cancelled.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

@Deprecated
public class ContainerChunk extends BaseMediaChunk {

    private final ChunkExtractor chunkExtractor;
    /**
     * Number of chunk indices this chunk spans, used to compute the next index.
     */
    private final int chunkCount;
    private final long sampleOffsetUs;
    /**
     * Volatile so that a cancel written on another thread is seen by the load loop.
     */
    private volatile boolean cancelled;
    private boolean loadCompleted;
    /**
     * Offset of the next unread byte, relative to dataSpec.position.
     */
    private long loadPosition;

    public ContainerChunk(DataSource dataSource,
                          DataSpec dataSpec,
                          Format trackFormat,
                          int trackSelectionReason,
                          @Nullable Object trackSelectionData,
                          long startTimeUs,
                          long endTimeUs,
                          long clippedStartTimeUs,
                          long clippedEndTimeUs,
                          long chunkIndex,
                          int chunkCount,
                          long sampleOffsetUs,
                          ChunkExtractor chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData,
                startTimeUs, endTimeUs, clippedStartTimeUs, clippedEndTimeUs, chunkIndex);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.chunkExtractor = chunkExtractor;
    }

    @Override
    public final void load() throws IOException {
        // The extractor is initialised only while nothing has been consumed, so a resumed load
        // keeps its state; an attempt that consumed zero bytes initialises it again.
        if (loadPosition == 0) {
            BaseMediaChunkOutput output = getOutput();
            output.setSampleOffsetUs(sampleOffsetUs);
            chunkExtractor.init(
                    getTrackOutputProvider(output),
                    clippedStartTimeUs == C.TIME_UNSET ? C.TIME_UNSET : clippedStartTimeUs - sampleOffsetUs,
                    clippedEndTimeUs == C.TIME_UNSET ? C.TIME_UNSET : clippedEndTimeUs - sampleOffsetUs);
        }

        try {
            DataSpec loadDataSpec = dataSpec.subrange(loadPosition);
            ExtractorInput input =
                    new DefaultExtractorInput(dataSource, loadDataSpec.position, dataSource.open(loadDataSpec));
            try {
                // Load and decode the sample data.
                while (!cancelled && chunkExtractor.read(input)) {
                    // Do nothing.
                }
            } finally {
                // Saved in a finally block so that the offset reached is kept even when read
                // throws, and the next load resumes from there.
                loadPosition = input.getPosition() - dataSpec.position;
            }
        } finally {
            // The source is closed whether the loop ends normally, by cancel, or by an exception.
            Util.closeQuietly(dataSource);
        }
        // Not reached if load threw, so loadCompleted then keeps its previous value.
        loadCompleted = !cancelled;
    }

    @Override
    public final void cancelLoad() {
        cancelled = true;
    }

    @Override
    public long getNextChunkIndex() {
        // A chunk with index 10 spanning 3 chunks gives 13.
        return chunkIndex + chunkCount;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    /**
     * Subclasses can override this to route tracks elsewhere; by default the chunk output itself
     * provides them.
     */
    protected ChunkExtractor.TrackOutputProvider getTrackOutputProvider(BaseMediaChunkOutput output) {
        return output;
    }
}
