package unnamed;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorFactory implements ExtractorProvider {
    @Override
    public final c42[] createExtractors() {
        return MediaExtractors.create();
    }

    @Override
    public c42[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorFactory.createExtractors(this, uri, responseHeaders);
    }
}
