// Stand-in for the PositionHolder of the obfuscated ExoPlayer copy (k14): passed along, never read here.
package unnamed;

public final class k14 {
}
