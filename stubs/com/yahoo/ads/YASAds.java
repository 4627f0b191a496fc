// Stand-in for the Yahoo Mobile SDK (YAS), obfuscated member names kept: only what the app calls.
package com.yahoo.ads;

import java.util.Collections;

public class YASAds {
    /** A data-privacy consent item: its name and its parameters. */
    public interface Consent {
        String name();

        Object params();
    }

    /** The current request metadata (none set). */
    public static RequestMetadata x() {
        return new RequestMetadata(null);
    }

    /** Whether the user's IP is in a privacy scope (unknown here). */
    public static Object q() {
        return null;
    }

    /** The consent items set by the publisher (none). */
    public static Iterable<Consent> n() {
        return Collections.emptyList();
    }
}
