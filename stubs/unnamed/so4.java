// Stand-in for ExoPlayer's SubtitleDecoder as the obfuscated copy names it (so4).
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

public interface so4 {
    void setPositionUs(long positionUs);

    vo4 dequeueInputBuffer() throws SubtitleDecoderException;

    void queueInputBuffer(vo4 inputBuffer) throws SubtitleDecoderException;

    wo4 dequeueOutputBuffer() throws SubtitleDecoderException;

    void flush();

    void release();
}
