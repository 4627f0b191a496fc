// Stand-in for ExoPlayer's FilterableManifest as the obfuscated copy names it (Playlist): ExoPlayer's own.
package unnamed;

import com.google.android.exoplayer2.offline.FilterableManifest;

public interface Playlist<T> extends FilterableManifest<T> {
}
