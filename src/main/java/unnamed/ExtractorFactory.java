package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorFactory {

  // Touches the factory's shared instance so that its class gets initialized.
  static {
    ExtractorsFactory factory = ExtractorsFactory.EMPTY;
  }

  /** Convenience method to create an empty {@link Extractor} array. */
  public static Extractor[] emptyExtractors() {
    return new Extractor[0];
  }

  public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri,
      Map responseHeaders) {
    return factory.createExtractors();
  }
}
