/*
 * Seeks in an MPEG program stream by letting ExoPlayer's BinarySearchSeeker narrow a byte range,
 * while PsTimestampSearcher reads pack-header clock values at each probed position. Each probe
 * peeks up to 20000 bytes without consuming them and scans for pack start codes. It then converts
 * each clock reading through the TimestampAdjuster and reports the target as found, overshot or
 * undershot. skipPackHeader moves past a pack header, any system header and the following PES
 * packets, so the scan resumes at the next pack.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/** Seeker for MPEG-PS streams. */
@Deprecated
final class PsSeeker extends BinarySearchSeeker {

    /**
     * Creates a new PS seeker.
     *
     * @param timestampAdjuster A timestamp adjuster for offsetting the timestamps found in the
     *     stream.
     * @param durationUs The stream's duration in microseconds.
     * @param inputLength The length of the stream in bytes.
     */
    public PsSeeker(
            TimestampAdjuster timestampAdjuster, long durationUs, long inputLength) {
        // The search spans times 0 to durationUs + 1 and bytes 0 to inputLength.
        super(
                new DefaultSeekTimestampConverter(),
                new PsTimestampSearcher(timestampAdjuster),
                durationUs,
                0L,
                durationUs + 1L,
                0L,
                inputLength,
                188L,
                1000);
    }

    private static final class PsTimestampSearcher implements TimestampSeeker {

        private final TimestampAdjuster timestampAdjuster;
        private final ParsableByteArray buffer;

        private PsTimestampSearcher(TimestampAdjuster timestampAdjuster) {
            this.timestampAdjuster = timestampAdjuster;
            buffer = new ParsableByteArray();
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
                throws IOException {
            long inputPosition = input.getPosition();
            // The window is clamped to the bytes left in the stream, and peekFully leaves the read
            // position unchanged.
            int packetSize = (int) Math.min(20000, input.getLength() - inputPosition);
            buffer.reset(packetSize);
            input.peekFully(buffer.getData(), 0, packetSize);
            return searchInBuffer(buffer, targetTimestamp, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            // Swapping in an empty array releases the peek buffer's memory between seeks.
            buffer.reset(Util.EMPTY_BYTE_ARRAY);
        }

        private TimestampSearchResult searchInBuffer(
                ParsableByteArray buffer, long targetTimestamp, long inputPosition) {
            int startOfLastPacketPosition = C.POSITION_UNSET;
            long startOfLastPacketTimestampUs = C.TIME_UNSET;
            int endOfLastPacketPosition = C.POSITION_UNSET;

            // Four bytes are needed to test for a start code; any other byte is stepped over one
            // at a time.
            while (buffer.bytesLeft() >= 4) {
                // 442 is the pack start code.
                if (PsSeeker.readBigEndianInt(buffer.getData(), buffer.getPosition()) != 442) {
                    buffer.skipBytes(1);
                } else {
                    buffer.skipBytes(4);
                    long scrValue = PsScrReader.readScr(buffer);
                    if (scrValue != C.TIME_UNSET) {
                        long positionUs = timestampAdjuster.adjustTsTimestamp(scrValue);
                        // Example with a target of 5,000,000 µs: a pack at 4,950,000 lies inside
                        // the 100000 µs window and is reported as found. A pack at 5,200,000
                        // reports the earlier pack's position, or, if no pack came before it, an
                        // overestimate at the window start.
                        if (positionUs > targetTimestamp) {
                            if (startOfLastPacketTimestampUs == C.TIME_UNSET) {
                                return TimestampSearchResult.overestimatedResult(positionUs, inputPosition);
                            }
                            return TimestampSearchResult.targetFoundResult(inputPosition + startOfLastPacketPosition);
                        } else if (100000 + positionUs > targetTimestamp){
                            return TimestampSearchResult.targetFoundResult(buffer.getPosition() + inputPosition);
                        }
                        // Only packs at least 100000 µs before the target reach this point, and
                        // the latest one becomes the fallback position.
                        startOfLastPacketPosition = buffer.getPosition();
                        startOfLastPacketTimestampUs = positionUs;
                    }
                    skipPackHeader(buffer);
                    endOfLastPacketPosition = buffer.getPosition();
                }
            }

            // The window held only packs before the target, so the result is an underestimate
            // pointing just past the last pack, and the next probe moves forward.
            if (startOfLastPacketTimestampUs != C.TIME_UNSET) {
                return TimestampSearchResult.underestimatedResult(
                        startOfLastPacketTimestampUs, inputPosition + endOfLastPacketPosition);
            } else {
                return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }

        private static void skipPackHeader(ParsableByteArray buffer) {
            int dataPosition = buffer.limit();

            // Every shortage below moves the position to the buffer limit, which ends the caller's
            // scan loop instead of reading past the peeked data.
            if (buffer.bytesLeft() < 10) {
                // We need at least 10 bytes for a pack header.
                buffer.setPosition(dataPosition);
                return;
            }

            buffer.skipBytes(9);
            // Only the low three bits count stuffing bytes, so 0 to 7 bytes are skipped.
            int packStuffingLength = buffer.readUnsignedByte() & 0x07;
            if (buffer.bytesLeft() < packStuffingLength) {
                // We need to skip packStuffingLength bytes or more.
                buffer.setPosition(dataPosition);
                return;
            }

            buffer.skipBytes(packStuffingLength);
            if (buffer.bytesLeft() < 4) {
                // Next start code is required.
                buffer.setPosition(dataPosition);
                return;
            }

            int nextStartCode = readBigEndianInt(buffer.getData(), buffer.getPosition());
            // 443 is the system header start code.
            if (nextStartCode == 443) {
                buffer.skipBytes(4);
                int systemHeaderLength = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < systemHeaderLength) {
                    // We need to skip systemHeaderLength bytes.
                    buffer.setPosition(dataPosition);
                    return;
                }

                buffer.skipBytes(systemHeaderLength);
            }

            // Skip packets until a non-start code, a pack start code (442) or code 441.
            while (buffer.bytesLeft() >= 4
                    && (nextStartCode = readBigEndianInt(buffer.getData(), buffer.getPosition()))
                    >>> 8
                    == 1
                    && nextStartCode != 442
                    && nextStartCode != 441) {
                buffer.skipBytes(4);
                if (buffer.bytesLeft() < 2) {
                    // We need the first 2 bytes of the PES header.
                    buffer.setPosition(dataPosition);
                    return;
                }

                int pesPacketLength = buffer.readUnsignedShort();
                // The jump is clamped to the limit, so a PES length that runs past the window ends
                // the scan.
                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + pesPacketLength));
            }
        }

    }

    /**
     * Combines four bytes into an int, most significant first; callers check that four bytes
     * remain.
     */
    private static int readBigEndianInt(byte[] data, int position) {
        return ((data[position] & 0xFF) << 24)
                | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8)
                | (data[position + 3] & 0xFF);
    }
}
