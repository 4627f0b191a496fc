// Stand-in for Glide's BytesResource as an obfuscated Glide copy names it (ap): Glide's own.
package unnamed;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class ap extends BytesResource implements h94<byte[]> {
    public ap(byte[] bytes) {
        super(bytes);
    }
}
