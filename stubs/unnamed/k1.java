// Stand-in for the compiled factory lambda (k1) behind Ac4StreamExtractor.FACTORY: one AC-4 extractor.
package unnamed;

final class k1 implements i42 {
    @Override
    public c42[] createExtractors() {
        return Ac4StreamExtractor.createExtractors();
    }
}
