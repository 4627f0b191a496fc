/*
 * Declares the contract for extracting samples from a media chunk. init supplies a
 * TrackOutputProvider and a start and end time, and read consumes ExtractorInput. The seek map and
 * sample formats come from getters that may return null. ExtractorFactory builds instances, and it
 * may also return null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;
import java.util.List;

/**
 * Extractor for media chunks.
 */
@Deprecated
public interface ChunkExtractor {
    void init(@Nullable TrackOutputProvider trackOutputProvider, long startTime, long endTime);

    @Nullable
    SeekMap getSeekMap();

    @Nullable
    Format[] getSampleFormats();

    boolean read(ExtractorInput input) throws IOException;

    void release();

    public interface TrackOutputProvider {
        /**
         * Maps an id and a track type to the TrackOutput that receives that track's samples.
         */
        TrackOutput track(int id, int type);
    }

    public interface ExtractorFactory {
        @Nullable
        ChunkExtractor createExtractor(int trackType, Format format, boolean enabled, List<Format> formats, @Nullable TrackOutput trackOutput, PlayerId playerId);
    }
}
