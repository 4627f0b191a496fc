package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

@Deprecated
abstract class hr implements so4 {
    private final ArrayDeque<InputBuffer> availableInputBuffers;
    private final ArrayDeque<wo4> availableOutputBuffers;
    private final PriorityQueue<InputBuffer> queuedInputBuffers;
    private long nextSequence;
    private long positionUs;
    @Nullable
    private InputBuffer currentInputBuffer;

    public hr() {
        this.availableInputBuffers = new ArrayDeque<InputBuffer>();
        for (int i = 0; i < 10; ++i) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<wo4>();
        for (int i = 0; i < 2; ++i) {
            this.availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        this.queuedInputBuffers = new PriorityQueue<InputBuffer>();
    }

    private void releaseInputBuffer(final InputBuffer inputBuffer) {
        inputBuffer.e();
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
    public vo4 dequeueInputBuffer() throws SubtitleDecoderException {
        lg.f(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        return this.currentInputBuffer = this.availableInputBuffers.pollFirst();
    }

    @Nullable
    @Override
    public wo4 dequeueOutputBuffer() throws SubtitleDecoderException {
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty() && u45.i(this.queuedInputBuffers.peek()).f <= this.positionUs) {
            final InputBuffer inputBuffer = u45.i(this.queuedInputBuffers.poll());
            if (inputBuffer.j()) {
                final wo4 subtitleOutputBuffer = u45.i(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer.l1ili1l1il1il1il1i(4);
                this.releaseInputBuffer(inputBuffer);
                return subtitleOutputBuffer;
            }
            this.decode(inputBuffer);
            if (this.isNewSubtitleDataAvailable()) {
                final ro4 subtitle = this.createSubtitle();
                final wo4 subtitleOutputBuffer2 = u45.i(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer2.p(inputBuffer.f, subtitle, Long.MAX_VALUE);
                this.releaseInputBuffer(inputBuffer);
                return subtitleOutputBuffer2;
            }
            this.releaseInputBuffer(inputBuffer);
        }
        return null;
    }

    @Nullable
    protected final wo4 takeAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    protected final long getPositionUs() {
        return this.positionUs;
    }

    @Override
    public void flush() {
        this.nextSequence = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            this.releaseInputBuffer(u45.i(this.queuedInputBuffers.poll()));
        }
        if (this.currentInputBuffer != null) {
            this.releaseInputBuffer(this.currentInputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void queueInputBuffer(final vo4 subtitleInputBuffer) throws SubtitleDecoderException {
        lg.l1ili1l1il1il1il1i(subtitleInputBuffer == this.currentInputBuffer);
        final InputBuffer inputBuffer = (InputBuffer)subtitleInputBuffer;
        if (inputBuffer.i()) {
            this.releaseInputBuffer(inputBuffer);
        }
        else {
            inputBuffer.sequenceNumber = this.nextSequence++;
            this.queuedInputBuffers.add(inputBuffer);
        }
        this.currentInputBuffer = null;
    }

    protected abstract ro4 createSubtitle();

    protected abstract boolean isNewSubtitleDataAvailable();

    protected abstract void decode(final vo4 inputBuffer);

    protected void releaseOutputBuffer(final wo4 subtitleOutputBuffer) {
        subtitleOutputBuffer.e();
        this.availableOutputBuffers.add(subtitleOutputBuffer);
    }

    private static final class InputBuffer extends vo4 implements Comparable<InputBuffer>
    {
        private long sequenceNumber;

        @Override
        public int compareTo(final InputBuffer other) {
            if (this.j() != other.j()) {
                return this.j() ? 1 : -1;
            }
            final long n = this.f - other.f;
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

    private static final class ReleasableOutputBuffer extends wo4
    {
        private h60.l1ili1l1il1il1il1i<ReleasableOutputBuffer> releaser;

        public ReleasableOutputBuffer(final h60.l1ili1l1il1il1il1i<ReleasableOutputBuffer> releaser) {
            this.releaser = releaser;
        }

        @Override
        public final void o() {
            this.releaser.l1ili1l1il1il1il1i(this);
        }
    }
}
