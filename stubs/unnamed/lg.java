// Stand-in for ExoPlayer's Assertions as the obfuscated copy names it (lg): f checkState,
// l1ili1l1il1il1il1i checkArgument.
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class lg {
    public static void f(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void l1ili1l1il1il1il1i(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
