// Stand-in for the BinarySearchSeeker of the obfuscated ExoPlayer copy: ExoPlayer's own BinarySearchSeeker,
// fed by the copy's TimestampSeeker (whose results are TimestampSeekResult). DefaultSeekOptions is the
// copy's DefaultSeekTimestampConverter: the target time is the seek time.
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public abstract class BinarySearchSeeker extends com.google.android.exoplayer2.extractor.BinarySearchSeeker {

    protected BinarySearchSeeker(SeekTimestampConverter seekTimestampConverter, TimestampSeeker timestampSeeker,
            long durationUs, long floorTimePosition, long ceilingTimePosition, long floorBytePosition,
            long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        super(seekTimestampConverter, new com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSeeker() {
            @Override
            public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
                    throws IOException {
                return timestampSeeker.searchForTimestamp(input, targetTimestamp).result;
            }

            @Override
            public void onSeekFinished() {
                timestampSeeker.onSeekFinished();
            }
        }, durationUs, floorTimePosition, ceilingTimePosition, floorBytePosition, ceilingBytePosition,
                approxBytesPerFrame, minimumSearchRange);
    }

    protected interface TimestampSeeker {
        TimestampSeekResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

        void onSeekFinished();
    }

    protected static final class DefaultSeekOptions implements SeekTimestampConverter {
        @Override
        public long timeUsToTargetTime(long timeUs) {
            return timeUs;
        }
    }
}
