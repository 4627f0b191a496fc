// Stand-in for Glide's bitmap_recycle.Poolable (package-private in Glide), the bound of the copied ObjectPool: a
// type only.
package unnamed;

public interface Poolable {
}
