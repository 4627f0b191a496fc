// Stand-in for the TsPayloadReader of the obfuscated ExoPlayer copy (yx4); yx4.c is its TrackIdGenerator,
// kept as ExoPlayer's own.
package unnamed;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

public interface yx4 {
    final class c {
        final TsPayloadReader.TrackIdGenerator generator;

        public c(int firstTrackId, int trackIdIncrement) {
            generator = new TsPayloadReader.TrackIdGenerator(firstTrackId, trackIdIncrement);
        }
    }
}
