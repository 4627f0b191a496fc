// Stand-in for ExoPlayer HLS's HlsMediaChunkExtractor as the obfuscated copy names it (ReusableExtractor).
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

import java.io.IOException;

public interface ReusableExtractor {
    void init(ExtractorOutput output);

    boolean read(ExtractorInput input) throws IOException;

    boolean isReusable();

    boolean isBasicExtractor();

    ReusableExtractor recreate();

    void seekToStart();
}
