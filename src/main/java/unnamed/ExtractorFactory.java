package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory {

  // Touches the provider's shared instance so that its class gets initialized.
  static {
    ExtractorProvider provider = ExtractorProvider.DEFAULT;
  }

  /** Convenience method to create an empty {@link c42} (Extractor) array. */
  public static c42[] emptyExtractors() {
    return new c42[0];
  }

  public static c42[] createExtractors(ExtractorProvider provider, Uri uri,
      Map responseHeaders) {
    return provider.createExtractors();
  }
}
