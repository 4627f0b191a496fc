/*
 * Reads a raw AC-4 audio stream by pushing fixed-size blocks of input into an Ac4Reader, which
 * writes the audio to the single track it creates in init. sniff first skips any ID3 tags at the
 * start, then accepts the input only if it finds four consecutive AC-4 sync frames beginning
 * within 8192 bytes of the end of those tags. The stream is reported as unseekable with unknown
 * duration. The firstSampleWritten flag makes the first read after construction or after seek
 * signal a packet start to the reader exactly once.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.Ac4Util;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.ts.Ac4Reader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

@Deprecated
public final class Ac4StreamExtractor implements Extractor {

    /**
     * Each use of the factory builds a new array holding one new extractor.
     */
    public static final ExtractorsFactory FACTORY = Ac4StreamExtractor::createExtractors;

    /**
     * Upper bound on bytes taken from the input per read call; the buffer is allocated at this
     * size so a full read always fits.
     */
    private static final int MAX_PACKET_SIZE = 2 * 8192;
    /**
     * Compared with the first three header bytes read as one unsigned 24-bit value.
     */
    private static final int ID3_TAG = 0x494433;
    private final Ac4Reader reader;
    private final ParsableByteArray buffer;
    /**
     * False until the first read after construction or seek; gates the one packetStarted call.
     */
    private boolean firstSampleWritten;

    public Ac4StreamExtractor() {
        reader = new Ac4Reader();
        buffer = new ParsableByteArray(MAX_PACKET_SIZE);
    }

    private static Extractor[] createExtractorArray() {
        return new Extractor[]{new Ac4StreamExtractor()};
    }

    @Override
    public void init(ExtractorOutput output) {
        // The reader creates its tracks from a generator starting at id 0, and endTracks then
        // tells the output that no more tracks will follow.
        reader.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        // The read may return fewer bytes than requested, so the position is reset and the limit
        // set to the actual count, and the reader consumes only the fresh bytes.
        int bytesRead = input.read(buffer.getData(), 0, MAX_PACKET_SIZE);
        if (bytesRead == C.RESULT_END_OF_INPUT) {
            return RESULT_END_OF_INPUT;
        }
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        if (!firstSampleWritten) {
            // Called once, with time 0 and the data-alignment flag, so all later blocks are
            // consumed as a continuation of that one packet.
            reader.packetStarted(0, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
            firstSampleWritten = true;
        }
        reader.consume(buffer);
        return RESULT_CONTINUE;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Reused below for the 7-byte AC-4 header peek as well as the ID3 header.
        ParsableByteArray scratch = new ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH);

        // Skip any leading ID3 tags.
        int startPosition = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, Id3Decoder.ID3_HEADER_LENGTH);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != ID3_TAG) {
                break;
            }
            // Steps past the version and flags bytes to reach the tag size, which is stored
            // synchsafe; a size of 100, for example, moves startPosition forward by the header
            // length plus 100.
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPosition += Id3Decoder.ID3_HEADER_LENGTH + length;
            input.advancePeekPosition(length);
        }

        // Resetting and then advancing puts the peek position just after all the skipped tags.
        input.resetPeekPosition();
        input.advancePeekPosition(startPosition);
        int firstFramePosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            // Seven bytes cover the sync word plus the header data that the frame size is parsed
            // from.
            input.peekFully(scratch.getData(), 0, 7);
            scratch.setPosition(0);
            int syncBytes = scratch.readUnsignedShort();
            if (syncBytes != Ac4Util.AC40_SYNCWORD && syncBytes != Ac4Util.AC41_SYNCWORD) {
                // Invalid frame header.
                validFramesCount = 0;

                // On a mismatch the search restarts one byte further on and the count of
                // consecutive frames drops to zero; with no tags, giving up happens once the
                // candidate offset reaches 8192.
                input.resetPeekPosition();
                firstFramePosition++;
                if (firstFramePosition - startPosition >= 8192) {
                    // Searched too many bytes without finding enough valid consecutive frames.
                    return false;
                }
                input.advancePeekPosition(firstFramePosition);
            } else {
                // The count is checked before the size is parsed, so the fourth matching header
                // alone is enough and its size is never read.
                if (++validFramesCount >= 4) {
                    return true;
                }
                // The size counts the seven bytes already peeked, so only the rest is skipped to
                // land on the next expected sync word.
                int frameSize = Ac4Util.parseAc4SyncframeSize(scratch.getData(), syncBytes);
                if (frameSize == C.LENGTH_UNSET) {
                    return false;
                }
                // Skip the frame.
                input.advancePeekPosition(frameSize - 7);
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing the flag makes the next read signal a new packet start after the reader is
        // reset.
        firstSampleWritten = false;
        reader.seek();
    }

    public static Extractor[] createExtractors() {
        return createExtractorArray();
    }

    /**
     * Holds no resources that need freeing.
     */
    @Override
    public void release() {
    }
}
