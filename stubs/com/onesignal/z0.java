package com.onesignal;

/**
 * Stand-in for OneSignal's received notification (obfuscated name {@code z0}), which the push SDK
 * builds from a push message. Only the getters that NotificationHelper calls are here: {@code e()}
 * the body, {@code d()}/{@code g()} image URLs, {@code p()} the launch URL, {@code h()} a button
 * name, {@code k()} a number; the other two are logged only.
 */
public class z0 {
    private final String d;
    private final String e;
    private final String f;
    private final String g;
    private final String h;
    private final String m;
    private final String p;
    private final int k;

    public z0(String d, String e, String f, String g, String h, String m, String p, int k) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.m = m;
        this.p = p;
        this.k = k;
    }

    public String d() {
        return d;
    }

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }

    public String g() {
        return g;
    }

    public String h() {
        return h;
    }

    public String m() {
        return m;
    }

    public String p() {
        return p;
    }

    public int k() {
        return k;
    }
}
