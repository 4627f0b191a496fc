// Stand-in for ExoPlayer's default cache key as the obfuscated copy names it: ExoPlayer's own
// CacheKeyFactory.DEFAULT on the spec.
package unnamed;

final class DefaultCacheKeys {
    static String buildKey(com.google.android.exoplayer2.upstream.a dataSpec) {
        return com.google.android.exoplayer2.upstream.cache.CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec.spec);
    }
}
