// Stand-in for ExoPlayer HLS's WebvttExtractor (the HLS module is not among the served ExoPlayer modules):
// an Extractor for the given language and clock that finds no WebVTT of its own and reads nothing.
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class WebvttExtractor implements Extractor {
    public WebvttExtractor(String language, TimestampAdjuster timestampAdjuster) {
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return C.RESULT_END_OF_INPUT;
    }

    /**
     * Does nothing, where ExoPlayer's WebvttExtractor throws IllegalStateException because it does
     * not support seeking.
     */
    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
