// Stand-in for the obfuscated name (audio.d) under which a bundled ExoPlayer copy names
// AudioRendererEventListener: ExoPlayer's own.
package com.google.android.exoplayer2.audio;

public interface d extends AudioRendererEventListener {
}
