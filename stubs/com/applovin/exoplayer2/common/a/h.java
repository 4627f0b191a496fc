// Stand-in for AppLovin SDK's shaded Guava multimap (obfuscated common.a.h): its values.
package com.applovin.exoplayer2.common.a;

import java.util.Collection;

public interface h {
    Collection a();
}
