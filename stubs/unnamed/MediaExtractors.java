// Stand-in for the default extractor list of the obfuscated ExoPlayer copy (MediaExtractors.create()):
// the copy holds one extractor, the AC-4 one.
package unnamed;

final class MediaExtractors {
    static c42[] create() {
        return Ac4StreamExtractor.FACTORY.createExtractors();
    }
}
