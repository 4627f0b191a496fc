// Stand-in for Glide's Resource as an obfuscated Glide copy names it (h94): Glide's own Resource.
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public interface h94<T> extends Resource<T> {
}
