package unnamed;

public final class ExoAudioHelper {

    @Deprecated
    public static void onAudioInputFormatChanged(
            com.google.android.exoplayer2.audio.d listener,
            com.google.android.exoplayer2.t0 inputFormat) {
    }
}
