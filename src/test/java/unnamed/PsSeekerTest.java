/*
 * Builds an MPEG program stream in memory with one pack every 300 ms, and checks that PsSeeker's
 * seek ends at the start of the pack holding the target time. seek drives the seeker as an
 * extractor would: each RESULT_SEEK from handlePendingSeek replaces the input with a fresh one
 * opened at the requested byte. The asserts accept any position inside a pack's 14-byte header.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PsSeekerTest {

    private static final int PACKS = 40;
    private static final long SCR_STEP = 27000; // 300 ms at 90 kHz
    private final int[] packStart = new int[PACKS];
    private byte[] stream;

    @Test
    public void seekLandsOnThePackOfTheTargetTime() throws IOException {
        stream = makeProgramStream();
        // 3.2 s lies between pack 10 (3.0 s) and pack 11 (3.3 s): reading goes on from pack 10
        long position = seek(3_200_000L);
        // Each pack is 1226 + k bytes and pack 0 has 12 more, so pack 10 starts at 12 + 12260 + 45
        // = 12317 and pack 1 at 1238.
        assertTrue("seek went to " + position + ", pack 10 starts at " + packStart[10],
                position >= packStart[10] && position < packStart[10] + 14);
        // 0.35 s is within the 100 ms tolerance of pack 1 (0.3 s)
        position = seek(350_000L);
        assertTrue("seek went to " + position + ", pack 1 starts at " + packStart[1],
                position >= packStart[1] && position < packStart[1] + 14);
    }

    /** Runs PsSeeker's binary search as an extractor drives it; returns where reading goes on. */
    private long seek(long timeUs) throws IOException {
        // The duration is 40 × 300,000 µs = 12 s; DO_NOT_OFFSET leaves the stream's clock values
        // as they are.
        PsSeeker seeker = new PsSeeker(new TimestampAdjuster(TimestampAdjuster.DO_NOT_OFFSET), PACKS * 300_000L, stream.length);
        seeker.setSeekTargetUs(timeUs);
        ExtractorInput input = inputAt(0);
        PositionHolder holder = new PositionHolder();
        // The search gets at most 50 steps; the assertFalse below fails if it has not settled by
        // then.
        for (int i = 0; i < 50 && seeker.isSeeking(); i++) {
            if (seeker.handlePendingSeek(input, holder) == Extractor.RESULT_SEEK) {
                input = inputAt(holder.position);
            }
        }
        assertFalse(seeker.isSeeking());
        return input.getPosition();
    }

    private ExtractorInput inputAt(long start) {
        // pos is the next stream byte to hand out. DefaultExtractorInput is told it begins at
        // start, so getPosition reports offsets into the stream.
        int[] pos = {(int) start};
        return new DefaultExtractorInput((buffer, offset, length) -> {
            if (pos[0] >= stream.length) {
                return C.RESULT_END_OF_INPUT;
            }
            int n = Math.min(length, stream.length - pos[0]);
            System.arraycopy(stream, pos[0], buffer, offset, n);
            pos[0] += n;
            return n;
        }, start, stream.length);
    }

    /** Packs every 300 ms: a pack header (with a system header in the first), a video and an audio PES packet. */
    private byte[] makeProgramStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < PACKS; k++) {
            packStart[k] = out.size();
            long scr = k * SCR_STEP;
            out.write(new byte[] {0, 0, 1, (byte) 0xBA}, 0, 4);
            // The SCR is split into 3, 15 and 15 bits around marker bits. The first byte holds 01,
            // bits 32–30, a marker and bits 29–28. The next four bytes hold the rest, each group
            // closed by a marker, and the SCR extension is zero.
            out.write(new byte[] {
                    (byte) (0x44 | ((scr >> 27) & 0x38) | ((scr >> 28) & 0x03)),
                    (byte) (scr >> 20),
                    (byte) (((scr >> 12) & 0xF8) | 0x04 | ((scr >> 13) & 0x03)),
                    (byte) (scr >> 5),
                    (byte) (((scr << 3) & 0xF8) | 0x04),
                    0x01, 0x01, (byte) 0x89, (byte) 0xC3,
                    (byte) 0xF8}, 0, 10); // mux rate, markers, no stuffing
            if (k == 0) {
                // A system header with 6 filler bytes; only pack 0 has one, which adds 12 bytes to
                // that pack.
                out.write(new byte[] {0, 0, 1, (byte) 0xBB, 0, 6, 1, 2, 3, 4, 5, 6}, 0, 12);
            }
            // Video packets grow by one byte per pack, so packs differ in size: each is 14 + (6 +
            // 900 + k) + (6 + 300) = 1226 + k bytes.
            pes(out, 0xE0, 900 + k);
            pes(out, 0xC0, 300);
        }
        return out.toByteArray();
    }

    private static void pes(ByteArrayOutputStream out, int streamId, int length) {
        out.write(new byte[] {0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length}, 0, 6);
        // filler body: the seeker has to step over it by the PES length
        for (int i = 0; i < length; i++) {
            // The filler byte is 1, so no 00 00 01 start code can appear inside a body.
            out.write(1);
        }
    }
}
