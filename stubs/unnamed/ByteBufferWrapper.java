// Stand-in for Glide's GifDrawable as the copied transcoder sees it (ByteBufferWrapper): its data buffer.
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferWrapper {
    ByteBuffer getBuffer();
}
