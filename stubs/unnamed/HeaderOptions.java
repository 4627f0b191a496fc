// Stand-in for Glide's Headers as the copied CacheableUrl names it (HeaderOptions): toMap() is getHeaders();
// DEFAULT is Glide's own default headers.
package unnamed;

import com.bumptech.glide.load.model.Headers;

import java.util.Map;

public interface HeaderOptions {
    HeaderOptions DEFAULT = Headers.DEFAULT::getHeaders;

    Map<String, String> toMap();
}
