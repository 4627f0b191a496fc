// Stand-in for the Ac4Util of the obfuscated ExoPlayer copy (n1): d is parseAc4SyncframeSize.
package unnamed;

import com.google.android.exoplayer2.audio.Ac4Util;

public final class n1 {
    public static int d(byte[] data, int syncword) {
        return Ac4Util.parseAc4SyncframeSize(data, syncword);
    }
}
