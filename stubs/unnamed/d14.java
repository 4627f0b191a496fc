// Stand-in for Glide's bitmap_recycle.Poolable as an obfuscated Glide copy names it (d14): a type only.
package unnamed;

public interface d14 {
}
