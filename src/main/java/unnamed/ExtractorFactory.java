package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory {

  // Touches the provider's shared instance so that its class gets initialized.
  static {
    ExtractorProvider provider = ExtractorProvider.DEFAULT;
  }

  /** Convenience method to create an empty {@link Extractor} array. */
  public static Extractor[] emptyExtractors() {
    return new Extractor[0];
  }

  public static Extractor[] createExtractors(ExtractorProvider provider, Uri uri,
      Map responseHeaders) {
    return provider.createExtractors();
  }
}
