/*
 * Builds a random 22-character URL-safe id from a random UUID.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class UniqueIdGenerator {

    private static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

    private static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    private static String encodeBase64(byte[] bytes) {
        String encodedString = new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                Charset.defaultCharset());

        return encodedString.substring(0, 22);
    }

    /**
     * Writes the UUID as 16 big-endian bytes into the start of the buffer and returns that same
     * buffer, leaving any further bytes untouched.
     */
    private static byte[] uuidToBytes(UUID uuid, byte[] outputBuffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(outputBuffer);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        return byteBuffer.array();
    }
    @NonNull
    public String generate() {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = new byte[17];
        uuidToBytes(uuid, bytes);
        // Byte 0's original value is copied to byte 16 before byte 0's high nibble is forced to
        // 0111, so byte 0 begins with bits 011, which makes the first character always c, d, e or
        // f.
        bytes[16] = bytes[0];
        bytes[0] &= LOW_NIBBLE_MASK;
        bytes[0] |= VERSION_BITS;
        // 17 bytes give 23 unpadded characters; keeping 22 keeps 132 bits, which drops only the
        // low nibble of byte 16, a copy of byte 0's kept low nibble.
        return encodeBase64(bytes);
    }
}
