package unnamed;

import java.io.IOException;

@Deprecated
public final class Ac4StreamExtractor implements c42 {

    public static final i42 FACTORY = new k1();

    private static final int MAX_PACKET_SIZE = 2 * 8192;
    private static final int ID3_TAG = 0x494433;
    private final m1 reader;
    private final dy3 buffer;
    private boolean firstSampleWritten;

    public Ac4StreamExtractor() {
        reader = new m1();
        buffer = new dy3(MAX_PACKET_SIZE);
    }

    private static c42[] createExtractorArray() {
        return new c42[]{new Ac4StreamExtractor()};
    }

    @Override
    public void a(e42 output) {
        reader.a(output, new yx4.c(0, 1));
        output.endTracks();
        output.f(new td4.a(-9223372036854775807L));
    }

    @Override
    public int b(d42 input, k14 positionHolder) throws IOException {
        int bytesRead = input.read(buffer.d(), 0, MAX_PACKET_SIZE);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.T(0);
        buffer.S(bytesRead);
        if (!firstSampleWritten) {
            int startOfBlockPositionInFrames = 0;
            reader.b(startOfBlockPositionInFrames, 4);
            firstSampleWritten = true;
        }
        reader.l1ili1l1il1il1il1i(buffer);
        return 0;
    }

    @Override
    public boolean c(d42 input) throws IOException {
        dy3 scratch = new dy3(10);

        // Skip any leading ID3 tags.
        int startPosition = 0;
        while (true) {
            input.peekFully(scratch.d(), 0, 10);
            scratch.T(0);
            if (scratch.J() != ID3_TAG) {
                break;
            }
            scratch.U(3);
            int length = scratch.F();
            startPosition += 10 + length;
            input.advancePeekPosition(length);
        }

        input.resetPeekPosition();
        input.advancePeekPosition(startPosition);
        int firstFramePosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            input.peekFully(scratch.d(), 0, 7);
            scratch.T(0);
            int syncBytes = scratch.M();
            if (syncBytes != 0xAC40 && syncBytes != 0xAC41) {
                // Invalid frame header.
                validFramesCount = 0;

                input.resetPeekPosition();
                firstFramePosition++;
                if (firstFramePosition - startPosition >= 8192) {
                    // Searched too many bytes without finding enough valid consecutive frames.
                    return false;
                }
                input.advancePeekPosition(firstFramePosition);
            } else {
                if (++validFramesCount >= 4) {
                    return true;
                }
                int frameSize = n1.d(scratch.d(), syncBytes);
                if (frameSize == -1) {
                    return false;
                }
                // Skip the frame.
                input.advancePeekPosition(frameSize - 7);
            }
        }
    }

    @Override
    public void seek(long l, long l2) {
        firstSampleWritten = false;
        reader.seek();
    }

    public static c42[] createExtractors() {
        return createExtractorArray();
    }

    @Override
    public void release() {
    }
}
