package com.onesignal;

/**
 * Stand-in for OneSignal's "notification received" event (obfuscated name {@code g1}) that the push
 * SDK hands to the app's notification extension. {@code b()} gives the notification;
 * {@code a(notification)} completes the event (null: the SDK shows nothing itself). There is no
 * push SDK here, so completing it has nothing to hand back to.
 */
public class g1 {
    private final z0 notification;

    public g1(z0 notification) {
        this.notification = notification;
    }

    public z0 b() {
        return notification;
    }

    public void a(z0 display) {
    }
}
