package unnamed;

/** A factory for cache keys. */
@Deprecated
public interface CacheKeyFactory {
    /** The default factory. */
    CacheKeyFactory DEFAULT = DefaultCacheKeys::buildKey;

    /** Returns a cache key for the given spec. */
    String buildCacheKey(com.google.android.exoplayer2.upstream.a c);
}
