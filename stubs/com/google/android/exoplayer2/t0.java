// Stand-in for the obfuscated name (t0) under which a bundled ExoPlayer copy names Format: d is the language.
package com.google.android.exoplayer2;

public class t0 {
    public String d;
}
