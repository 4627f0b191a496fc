package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class ByteBufferToBytesTranscoder implements q94<ByteBufferWrapper, byte[]> {

    @Nullable
    @Override
    public h94<byte[]> l1ili1l1il1il1il1i(@NonNull h94<ByteBufferWrapper> input,
                                      @NonNull LoadOptions options) {
        ByteBuffer bbuf = input.get().getBuffer();
        return new ap(xo.c(bbuf));
    }
}
