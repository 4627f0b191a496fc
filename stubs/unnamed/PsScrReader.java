// Stand-in for PsDurationReader.readScrValueFromPack of the obfuscated ExoPlayer copy: reads the system clock
// reference (33-bit base, 90 kHz) of the MPEG-2 pack header at the buffer position, without moving it;
// -9223372036854775807L (unset) when the bytes are too few or a marker bit is wrong.
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

final class PsScrReader {
    static long readScr(ParsableByteArray buffer) {
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] b = new byte[9];
        System.arraycopy(buffer.getData(), buffer.getPosition(), b, 0, 9);
        // '01' prefix, then marker bits after bits 32..30, 29..15 and 14..0 of the SCR base.
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04 || (b[5] & 0x01) != 0x01
                || (b[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return ((b[0] & 0x38L) >> 3) << 30
                | (b[0] & 0x03L) << 28
                | (b[1] & 0xFFL) << 20
                | ((b[2] & 0xF8L) >> 3) << 15
                | (b[2] & 0x03L) << 13
                | (b[3] & 0xFFL) << 5
                | (b[4] & 0xF8L) >> 3;
    }
}
