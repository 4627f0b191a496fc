// Stand-in for the Yahoo Mobile SDK (YAS), obfuscated member names kept: only what the app calls.
// A plugin: registered with its identity, then asked to register its ad adapters.
package com.yahoo.ads;

import android.content.Context;

import java.net.URI;
import java.net.URL;

public abstract class m {
    protected final Context context;
    protected final String id;

    public m(Context context, String id, String name, String version, String build, String author, URI uri, URL url, int type) {
        this.context = context;
        this.id = id;
    }

    /** Called when the plugin is registered. */
    protected abstract void h();

    /** Prepares the plugin; true when it can be used. */
    protected abstract boolean i();

    /** Registers an ad adapter class for an ad class. */
    protected void j(Class<?> adClass, Class<?> adapterClass, Object eligibilityChecker) {
    }

    /** Registers a content processor for a content type. */
    protected void l(String contentType, Object processor) {
    }
}
