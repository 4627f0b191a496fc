// Stand-in for ExoPlayer's DefaultExtractorInput as the obfuscated copy names it (w90): ExoPlayer's own,
// over the data source, from a position with a length.
package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;

import java.io.IOException;

public final class w90 implements d42 {
    private final DefaultExtractorInput input;

    public w90(com.google.android.exoplayer2.upstream.l1ili1l1il1il1il1i dataSource, long position, long length) {
        input = new DefaultExtractorInput(dataSource, position, length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        input.peekFully(target, offset, length);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        input.advancePeekPosition(length);
    }

    @Override
    public void resetPeekPosition() {
        input.resetPeekPosition();
    }

    @Override
    public long getPosition() {
        return input.getPosition();
    }
}
