// Stand-in for Yandex Mobile Ads' bundled ExoPlayer Metadata (and its Entry): types only.
package com.yandex.mobile.ads.exo.metadata;

public final class Metadata {
    public interface Entry {
    }
}
