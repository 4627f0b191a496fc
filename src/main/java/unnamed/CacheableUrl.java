package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * A cache key wrapping a {@link URL} or URL string together with its {@link HeaderOptions}.
 */
public class CacheableUrl implements CacheKey {

    @Nullable private final URL url;
    @Nullable private final String urlString;
    private final HeaderOptions headers;

    private String cachedUrlString;
    private URL cachedUrl;
    private volatile byte[] cachedBytes;

    private int hash;

    public CacheableUrl(URL url) {
        this(url, HeaderOptions.DEFAULT);
    }

    public CacheableUrl(String string) {
        this(string, HeaderOptions.DEFAULT);
    }

    public CacheableUrl(URL url, HeaderOptions headers) {
        this.url = ArgChecks.checkNotNull(url);
        this.urlString = null;
        this.headers = ArgChecks.checkNotNull(headers);
    }

    public CacheableUrl(String url, HeaderOptions headers) {
        this.url = null;
        this.urlString = ArgChecks.checkNotEmpty(url);
        this.headers = ArgChecks.checkNotNull(headers);
    }

    byte[] getBytes2() {
        if (cachedBytes == null) {
            cachedBytes = getUrlString().getBytes(CHARSET);
        }
        return cachedBytes;
    }

    private String getSafeString() {
        if (TextUtils.isEmpty(cachedUrlString)) {
            String toEncode = !TextUtils.isEmpty(urlString) ? urlString : ArgChecks.checkNotNull(url).toString();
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
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getBytes2());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheableUrl) {
            CacheableUrl other = (CacheableUrl) o;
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
        return urlString != null ? urlString : ArgChecks.checkNotNull(url).toString();
    }

    @Override
    public String toString() {
        return getUrlString();
    }

    public Map<String, String> getHeaders() {
        return headers.toMap();
    }

    public URL getURL() throws MalformedURLException {
        return toURL();
    }
}
