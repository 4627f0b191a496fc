// Stand-in for Glide's Key as the copied CacheableUrl names it (CacheKey): updateDigest is
// updateDiskCacheKey; CHARSET is Glide's own.
package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset CHARSET = Key.CHARSET;

    void updateDigest(MessageDigest messageDigest);
}
