// Stand-in for AppLovin SDK's bundled default extractor list (obfuscated e.i.ac): the stand-in SDK has none.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class ac {
    public static h_2[] l1ili1l1il1il1il1i() {
        return new h_2[0];
    }
}
