// Stand-in for the Yahoo Mobile SDK (YAS), obfuscated member names kept: only what the app calls.
package com.yahoo.ads;

import java.util.HashMap;
import java.util.Map;

public class RequestMetadata {
    private final Map<String, Object> placementData;

    RequestMetadata(Map<String, Object> placementData) {
        this.placementData = placementData;
    }

    /** Builder from an existing request's metadata. */
    public static class a {
        private Map<String, Object> placementData;

        public a(RequestMetadata metadata) {
            placementData = metadata != null && metadata.placementData != null ? new HashMap<>(metadata.placementData) : null;
        }

        public Map<String, Object> c() {
            return placementData;
        }

        public a e(Map<String, Object> data) {
            placementData = data;
            return this;
        }

        public RequestMetadata l1ili1l1il1il1il1i() {
            return new RequestMetadata(placementData);
        }
    }
}
