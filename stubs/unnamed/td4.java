// Stand-in for the SeekMap of the obfuscated ExoPlayer copy (td4), with td4.a for SeekMap.Unseekable.
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

public interface td4 extends SeekMap {
    class a extends SeekMap.Unseekable implements td4 {
        public a(long durationUs) {
            super(durationUs);
        }
    }
}
