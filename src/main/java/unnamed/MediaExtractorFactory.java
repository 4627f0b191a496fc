/*
 * ExoPlayer ExtractorsFactory that builds the no-argument extractor set through
 * MediaExtractors.create. For the URI and headers form it passes itself to
 * ExtractorFactory.createExtractors.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class MediaExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return MediaExtractors.create();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorFactory.createExtractors(this, uri, responseHeaders);
    }
}
