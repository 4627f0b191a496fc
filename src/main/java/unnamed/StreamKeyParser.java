package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Deprecated
public final class StreamKeyParser<T extends Playlist<T>> implements com.google.android.exoplayer2.upstream.j.l1ili1l1il1il1il1i<T> {
    private final com.google.android.exoplayer2.upstream.j.l1ili1l1il1il1il1i<? extends T> parser;
    @Nullable
    private final List<StreamKey> streamKeys;

    public StreamKeyParser(com.google.android.exoplayer2.upstream.j.l1ili1l1il1il1il1i<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T playlist = this.parser.parse(uri, inputStream);
        List<StreamKey> list = this.streamKeys;
        return (list == null || list.isEmpty()) ? playlist : (T) playlist.copy(this.streamKeys);
    }
}
