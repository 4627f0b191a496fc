/*
 * A Glide cache key built from either a URL or a non-empty URL string, plus headers; each
 * constructor sets exactly one of url and urlString. Equality and hashCode combine the URL text
 * with the headers. The disk-cache digest uses only the URL text bytes, so keys that differ only
 * in headers feed the same bytes to the digest. Derived values (bytes, encoded string, parsed URL,
 * hash) are computed on first use and kept in fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * A cache key wrapping a {@link URL} or URL string together with its {@link Headers}.
 */
public class CacheableUrl implements Key {

    @Nullable private final URL url;
    @Nullable private final String urlString;
    private final Headers headers;

    private String cachedUrlString;
    private URL cachedUrl;
    /**
     * If two threads fill this at once, each computes an equal array from the same text.
     */
    private volatile byte[] cachedBytes;

    /**
     * Zero means not yet computed, so a key whose real hash is 0 recomputes it on every call.
     */
    private int hash;

    public CacheableUrl(URL url) {
        this(url, Headers.DEFAULT);
    }

    public CacheableUrl(String string) {
        this(string, Headers.DEFAULT);
    }

    public CacheableUrl(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.urlString = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public CacheableUrl(String url, Headers headers) {
        this.url = null;
        this.urlString = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    byte[] getCacheKeyBytes() {
        if (cachedBytes == null) {
            cachedBytes = getUrlString().getBytes(CHARSET);
        }
        return cachedBytes;
    }

    private String getSafeString() {
        // The encoded string is cached once and reused on later calls.
        if (TextUtils.isEmpty(cachedUrlString)) {
            String toEncode = !TextUtils.isEmpty(urlString) ? urlString : Preconditions.checkNotNull(url).toString();
            cachedUrlString = Uri.encode(toEncode, "@#&=*+-_.,:!?()/~'%;$");
        }
        return cachedUrlString;
    }

    private URL toURL() throws MalformedURLException {
        if (cachedUrl == null) {
            cachedUrl = new URL(getSafeString());
        }
        return cachedUrl;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheableUrl) {
            CacheableUrl other = (CacheableUrl) o;
            // Compares text forms, so a URL-built key and a string-built key with the same text
            // and headers are equal.
            return getUrlString().equals(other.getUrlString()) && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            hash = getUrlString().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }

    public String getUrlString() {
        // The string form wins when present; otherwise the URL's toString is used.
        return urlString != null ? urlString : Preconditions.checkNotNull(url).toString();
    }

    @Override
    public String toString() {
        return getUrlString();
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public URL getURL() throws MalformedURLException {
        return toURL();
    }
}
