/*
 * Wraps an ExoPlayer Extractor together with the Format and TimestampAdjuster needed to rebuild
 * it, and forwards the ReusableExtractor calls to it. TS and fragmented MP4 extractors report
 * reusable and can be sent back to the start with seekToStart. WebVTT, ADTS, AC-3, AC-4 and MP3
 * extractors are not reusable, so recreate builds a fresh wrapper for them.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;

public final class ExtractorWrapper implements ReusableExtractor {

    // 读取时传入的占位位置参数
    private static final PositionHolder positionHolder = new PositionHolder();


    /**
     * 被包装的提取器实例
     */
    @VisibleForTesting
    final Extractor extractor;

    //Format
    private final Format format;

    /**
     * Only the WebVTT branch of recreate uses this; the other recreated types take no adjuster.
     */
    private final TimestampAdjuster timestampAdjuster;

    public ExtractorWrapper(Extractor extractor, Format format, TimestampAdjuster timestampAdjuster) {
        this.extractor = extractor;
        this.format = format;
        this.timestampAdjuster = timestampAdjuster;
    }


    @Override
    public ReusableExtractor recreate() {
        // Throws IllegalStateException for TS and fragmented MP4 extractors, so only non-reusable
        // types go on to the branches below.
        Assertions.checkState(!isReusable());
        Extractor newExtractorInstance;
        Extractor currentExtractor = this.extractor;
            // Each branch creates a new instance of the same class: WebVTT needs the format's
            // language and the adjuster, and the audio extractors use no-argument constructors.
            if (currentExtractor instanceof WebvttExtractor) {
                newExtractorInstance = new WebvttExtractor(this.format.language, this.timestampAdjuster);
            } else if (currentExtractor instanceof AdtsExtractor) {
                newExtractorInstance = new AdtsExtractor();
            } else if (currentExtractor instanceof Ac3Extractor) {
                newExtractorInstance = new Ac3Extractor();
            } else if (currentExtractor instanceof Ac4Extractor) {
                newExtractorInstance = new Ac4Extractor();
            } else {
                // Mp3Extractor is the last accepted type; any other extractor class aborts with
                // its simple class name in the message.
                if (!(currentExtractor instanceof Mp3Extractor)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unexpected extractor type for recreation: ");
                    sb.append(this.extractor.getClass().getSimpleName());
                    throw new IllegalStateException(sb.length() != 0 ? sb.toString() : new String("Unexpected extractor type for recreation: "));
                }
                newExtractorInstance = new Mp3Extractor();
            }
        // The new wrapper shares format and timestampAdjuster with this one; only the extractor is
        // new.
        return new ExtractorWrapper(newExtractorInstance, this.format, this.timestampAdjuster);
    }

    /**
     * 用输出初始化提取器
     * @param e 提取器输出
     */
    @Override
    public void init(ExtractorOutput e) {
        this.extractor.init(e);
    }

    /**
     * 定位到起始位置
     */
    @Override
    public void seekToStart() {
        // Position 0 and time 0 reset the extractor to the start of its input.
        this.extractor.seek(0, 0);
    }

    /**
     * 是否可以重用
     * @return 是否可以重用
     */
    @Override
    public boolean isReusable() {
        Extractor extractor = this.extractor;
        return (extractor instanceof TsExtractor) || (extractor instanceof FragmentedMp4Extractor);
    }

    /**
     * 是否是基础的扩展器
     * 这个方法包括了 AdtsExtractor Ac3Extractor Ac4Extractor Mp3Extractor 这4个类
     * @return 是否是基础的扩展器
     */
    @Override
    public boolean isBasicExtractor() {
        Extractor extractor = this.extractor;
        // WebvttExtractor matches neither this nor isReusable, yet recreate still accepts it.
        return (extractor instanceof AdtsExtractor) || (extractor instanceof Ac3Extractor) || (extractor instanceof Ac4Extractor) || (extractor instanceof Mp3Extractor);
    }

    /**
     * 从输入读取一次数据
     * @param extractorInput 数据输入
     * @return 读取结果是否为0
     * @throws IOException
     */
    @Override
    public boolean read(ExtractorInput extractorInput) throws IOException {
        // RESULT_END_OF_INPUT and RESULT_SEEK both give false. The static positionHolder is shared
        // by all wrappers, and any seek position written into it is not read here.
        return this.extractor.read(extractorInput, positionHolder) == Extractor.RESULT_CONTINUE;
    }
}
