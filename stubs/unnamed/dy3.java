// Stand-in for the ParsableByteArray of the obfuscated ExoPlayer copy (dy3), over ExoPlayer's own:
// d getData, T setPosition, S setLimit, J readUnsignedInt24, U skipBytes, F readSynchSafeInt, M readUnsignedShort.
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class dy3 {
    final ParsableByteArray array;

    public dy3(int limit) {
        array = new ParsableByteArray(limit);
    }

    public byte[] d() {
        return array.getData();
    }

    public void T(int position) {
        array.setPosition(position);
    }

    public void S(int limit) {
        array.setLimit(limit);
    }

    public int J() {
        return array.readUnsignedInt24();
    }

    public void U(int bytes) {
        array.skipBytes(bytes);
    }

    public int F() {
        return array.readSynchSafeInt();
    }

    public int M() {
        return array.readUnsignedShort();
    }
}
