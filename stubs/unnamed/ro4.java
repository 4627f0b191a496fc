// Stand-in for ExoPlayer's Subtitle as the obfuscated copy names it (ro4): a type only.
package unnamed;

public interface ro4 {
}
