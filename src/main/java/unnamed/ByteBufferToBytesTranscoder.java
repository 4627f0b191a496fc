/*
 * Glide transcoder that turns a decoded GifDrawable resource into raw bytes. It takes the
 * drawable's backing ByteBuffer from getBuffer and copies its contents into a byte array with
 * ByteBufferUtil.toBytes, then wraps that array in a BytesResource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class ByteBufferToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> input,
                                      @NonNull Options options) {
        ByteBuffer bbuf = input.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(bbuf));
    }
}
