// Stand-in for ExoPlayer's ExtractorsFactory as the obfuscated copy names it (ExtractorProvider, the same
// thing as i42): DEFAULT is the empty factory, createExtractors(Uri, Map) the per-URI variant.
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider extends i42 {
    ExtractorProvider DEFAULT = new ExtractorProvider() {
        @Override
        public c42[] createExtractors() {
            return new c42[0];
        }

        @Override
        public c42[] createExtractors(Uri uri, Map responseHeaders) {
            return createExtractors();
        }
    };

    c42[] createExtractors(Uri uri, Map responseHeaders);
}
