/*
 * A base for closed-caption subtitle decoders that cycles a fixed pool of ten input buffers and
 * two output buffers between the player and the subclass. The player takes one input buffer at a
 * time, fills it and queues it. Queued buffers wait in time order until the position set through
 * setPositionUs reaches them. dequeueOutputBuffer then feeds them to the subclass's decode. When
 * the subclass reports new data, its createSubtitle result goes into a free output buffer, and
 * that buffer's release returns it to the pool.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

@Deprecated
abstract class CeaDecoder implements SubtitleDecoder {
    /**
     * Free input buffers; only ten exist, so at most ten can be with the player or waiting in the
     * queue.
     */
    private final ArrayDeque<InputBuffer> availableInputBuffers;
    /**
     * Free output buffers; while both are out, dequeueOutputBuffer returns null and decodes
     * nothing.
     */
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    private final PriorityQueue<InputBuffer> queuedInputBuffers;
    /**
     * Stamped on queued buffers so that buffers with equal times leave in queue order; flush
     * resets it to 0.
     */
    private long nextSequence;
    private long positionUs;
    /**
     * The buffer handed out by dequeueInputBuffer and not yet queued; while it is set, another
     * dequeue fails.
     */
    @Nullable
    private InputBuffer currentInputBuffer;

    public CeaDecoder() {
        this.availableInputBuffers = new ArrayDeque<InputBuffer>();
        for (int i = 0; i < 10; ++i) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<SubtitleOutputBuffer>();
        for (int i = 0; i < 2; ++i) {
            // Each output buffer's release comes back through releaseOutputBuffer, which clears it
            // and returns it to the pool.
            this.availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        this.queuedInputBuffers = new PriorityQueue<InputBuffer>();
    }

    private void releaseInputBuffer(final InputBuffer inputBuffer) {
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    @Override
    public void setPositionUs(final long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void release() {
    }

    @Override
    @Nullable
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        Assertions.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        return this.currentInputBuffer = this.availableInputBuffers.pollFirst();
    }

    @Nullable
    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers timed at or before the position are taken. Example: at position 5000 us,
        // buffers at 3000 and 5000 are drained and one at 7000 stays queued. End-of-stream buffers
        // sort last, so they come out only after all the others.
        while (!this.queuedInputBuffers.isEmpty() && Util.castNonNull(this.queuedInputBuffers.peek()).timeUs <= this.positionUs) {
            final InputBuffer inputBuffer = Util.castNonNull(this.queuedInputBuffers.poll());
            // End of stream takes an output buffer at once, with no subtitle, and flags it
            // END_OF_STREAM.
            if (inputBuffer.isEndOfStream()) {
                final SubtitleOutputBuffer subtitleOutputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                this.releaseInputBuffer(inputBuffer);
                return subtitleOutputBuffer;
            }
            // Several due inputs may be consumed in one call. An output buffer is filled only when
            // the subclass reports new data, and it is stamped with this input's time.
            this.decode(inputBuffer);
            if (this.isNewSubtitleDataAvailable()) {
                final Subtitle subtitle = this.createSubtitle();
                final SubtitleOutputBuffer subtitleOutputBuffer2 = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer2.setContent(inputBuffer.timeUs, subtitle, Format.OFFSET_SAMPLE_RELATIVE);
                this.releaseInputBuffer(inputBuffer);
                return subtitleOutputBuffer2;
            }
            this.releaseInputBuffer(inputBuffer);
        }
        return null;
    }

    @Nullable
    protected final SubtitleOutputBuffer takeAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    protected final long getPositionUs() {
        return this.positionUs;
    }

    @Override
    public void flush() {
        // Returns every queued and outstanding input buffer to the pool and resets sequence and
        // position; output buffers are left as they are.
        this.nextSequence = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            this.releaseInputBuffer(Util.castNonNull(this.queuedInputBuffers.poll()));
        }
        if (this.currentInputBuffer != null) {
            this.releaseInputBuffer(this.currentInputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void queueInputBuffer(final SubtitleInputBuffer subtitleInputBuffer) throws SubtitleDecoderException {
        // The queued buffer must be the one last dequeued.
        Assertions.checkArgument(subtitleInputBuffer == this.currentInputBuffer);
        final InputBuffer inputBuffer = (InputBuffer)subtitleInputBuffer;
        // Decode-only buffers go straight back to the pool and are never decoded.
        if (inputBuffer.isDecodeOnly()) {
            this.releaseInputBuffer(inputBuffer);
        }
        else {
            inputBuffer.sequenceNumber = this.nextSequence++;
            this.queuedInputBuffers.add(inputBuffer);
        }
        this.currentInputBuffer = null;
    }

    protected abstract Subtitle createSubtitle();

    protected abstract boolean isNewSubtitleDataAvailable();

    protected abstract void decode(final SubtitleInputBuffer inputBuffer);

    protected void releaseOutputBuffer(final SubtitleOutputBuffer subtitleOutputBuffer) {
        subtitleOutputBuffer.clear();
        this.availableOutputBuffers.add(subtitleOutputBuffer);
    }

    /**
     * Orders queued input: non-end-of-stream first, then earlier timeUs, then lower sequence.
     * Example: two buffers at 1000 us with sequences 4 and 2 leave as 2, then 4; a buffer at 500
     * us goes before both.
     */
    private static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer>
    {
        private long sequenceNumber;

        @Override
        public int compareTo(final InputBuffer other) {
            if (this.isEndOfStream() != other.isEndOfStream()) {
                return this.isEndOfStream() ? 1 : -1;
            }
            final long n = this.timeUs - other.timeUs;
            if (n == 0L) {
                final long n2 = this.sequenceNumber - other.sequenceNumber;
                if (n2 == 0L) {
                    return 0;
                }
                return (n2 > 0L) ? 1 : -1;
            }
            else {
                return (n > 0L) ? 1 : -1;
            }
        }
    }

    private static final class ReleasableOutputBuffer extends SubtitleOutputBuffer
    {
        private OutputBuffer.Owner<ReleasableOutputBuffer> releaser;

        public ReleasableOutputBuffer(final OutputBuffer.Owner<ReleasableOutputBuffer> releaser) {
            this.releaser = releaser;
        }

        @Override
        public final void release() {
            this.releaser.releaseOutputBuffer(this);
        }
    }
}
