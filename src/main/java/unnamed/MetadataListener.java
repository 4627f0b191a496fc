package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

@Deprecated
public interface MetadataListener {

  /**
   * Called when metadata is output.
   *
   * @param metadata The metadata.
   */
  void onMetadata(Metadata metadata);
}
