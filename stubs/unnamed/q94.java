// Stand-in for Glide's ResourceTranscoder as an obfuscated Glide copy names it (q94): l1ili1l1il1il1il1i
// is transcode.
package unnamed;

public interface q94<Z, R> {
    h94<R> l1ili1l1il1il1il1i(h94<Z> toTranscode, LoadOptions options);
}
