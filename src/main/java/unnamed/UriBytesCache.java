/*
 * Keeps at most cacheSize byte arrays keyed by Uri and evicts the earliest inserted entry once
 * that size is exceeded. put rejects null keys and values, while get accepts a null Uri and
 * returns null for it.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.LinkedHashMap;
import java.util.Map;

final class UriBytesCache {

  private final LinkedHashMap<Uri, byte[]> cache;

  public UriBytesCache(final int cacheSize) {
    cache =
        new LinkedHashMap<Uri, byte[]>(cacheSize + 1, 1.0f, false) {
          @Override
          protected boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
            return size() > cacheSize;
          }
        };
  }

  @Nullable
  public byte[] put(Uri key, byte[] value) {
    return cache.put(Assertions.checkNotNull(key), Assertions.checkNotNull(value));
  }

  @Nullable
  public byte[] remove(Uri key) {
    return cache.remove(Assertions.checkNotNull(key));
  }

  @Nullable
  public byte[] get(@Nullable Uri uri) {
    return uri != null ? cache.get(uri) : null;
  }

}
