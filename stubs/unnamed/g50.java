// Stand-in for ExoPlayer's DataSourceUtil as the obfuscated copy names it (g50): closes quietly.
package unnamed;

import java.io.IOException;

public final class g50 {
    public static void l1ili1l1il1il1il1i(com.google.android.exoplayer2.upstream.l1ili1l1il1il1il1i dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException ignored) {
        }
    }
}
