// Stand-in for the ExtractorOutput of the obfuscated ExoPlayer copy (e42): ExoPlayer's own ExtractorOutput,
// with f() the obfuscated seekMap().
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;

public interface e42 extends ExtractorOutput {
    default void f(td4 seekMap) {
        seekMap(seekMap);
    }
}
