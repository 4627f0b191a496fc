// Stand-in for the Ac4Reader of the obfuscated ExoPlayer copy (m1), over ExoPlayer's own Ac4Reader:
// a createTracks, b packetStarted, l1ili1l1il1il1il1i consume, seek.
package unnamed;

import com.google.android.exoplayer2.extractor.ts.Ac4Reader;

public final class m1 {
    private final Ac4Reader reader = new Ac4Reader();

    public void a(e42 output, yx4.c idGenerator) {
        reader.createTracks(output, idGenerator.generator);
    }

    public void b(long pesTimeUs, int flags) {
        reader.packetStarted(pesTimeUs, flags);
    }

    public void l1ili1l1il1il1il1i(dy3 data) {
        reader.consume(data.array);
    }

    public void seek() {
        reader.seek();
    }
}
