package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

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
    return cache.put(UriUtils.copy(key), UriUtils.copy(value));
  }

  @Nullable
  public byte[] remove(Uri key) {
    return cache.remove(UriUtils.copy(key));
  }

  @Nullable
  public byte[] get(@Nullable Uri uri) {
    return uri != null ? cache.get(uri) : null;
  }

}
