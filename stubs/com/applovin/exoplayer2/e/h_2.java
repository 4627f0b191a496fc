// Stand-in for AppLovin SDK's bundled ExoPlayer Extractor (obfuscated e.h_2): a type only.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
