/*
 * Wraps a manifest parser so that each manifest it parses is narrowed to a given list of stream
 * keys.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Deprecated
public final class StreamKeyParser<T extends FilterableManifest<T>> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<? extends T> parser;
    @Nullable
    private final List<StreamKey> streamKeys;

    public StreamKeyParser(ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T playlist = this.parser.parse(uri, inputStream);
        // With null or empty keys the parsed manifest is returned as is, so an empty list keeps
        // everything rather than nothing; otherwise copy(streamKeys) builds the narrowed manifest.
        return (streamKeys == null || streamKeys.isEmpty()) ? playlist : playlist.copy(this.streamKeys);
    }
}
