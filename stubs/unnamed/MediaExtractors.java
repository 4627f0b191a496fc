// Stand-in for the default extractor list of the obfuscated ExoPlayer copy (MediaExtractors.create()):
// the copy holds one extractor, the AC-4 one.
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

final class MediaExtractors {
    static Extractor[] create() {
        return Ac4StreamExtractor.FACTORY.createExtractors();
    }
}
