// Stand-in for Glide's ByteBufferUtil as an obfuscated Glide copy names it (xo): c is toBytes.
package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public final class xo {
    public static byte[] c(ByteBuffer buffer) {
        return ByteBufferUtil.toBytes(buffer);
    }
}
