// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier), not served
// here: only the members the app calls. No Play services on this device: the look-up fails as the
// real client does without them (IOException).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }
}
