/*
 * Holds one deprecated static hook whose body is empty, so calling it has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class ExoAudioHelper {

    @Deprecated
    public static void onAudioInputFormatChanged(
            AudioRendererEventListener listener,
            Format inputFormat) {
    }
}
