// Stand-in for Glide's Options as the copied transcoder names it (LoadOptions): a type only.
package unnamed;

public final class LoadOptions {
}
