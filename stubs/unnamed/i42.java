// Stand-in for the ExtractorsFactory interface of the obfuscated ExoPlayer copy (i42).
package unnamed;

public interface i42 {
    c42[] createExtractors();
}
