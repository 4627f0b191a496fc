package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

/** A factory for cache keys. */
@Deprecated
public interface CacheKeyFactory {
    /** The default factory. */
    CacheKeyFactory DEFAULT = com.google.android.exoplayer2.upstream.cache.CacheKeyFactory.DEFAULT::buildCacheKey;

    /** Returns a cache key for the given spec. */
    String buildCacheKey(DataSpec dataSpec);
}
