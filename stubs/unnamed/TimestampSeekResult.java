// Stand-in for BinarySearchSeeker.TimestampSearchResult of the obfuscated ExoPlayer copy, over ExoPlayer's
// own: targetFound = overestimated (first timestamp already past the target), seekTo = target found at a
// byte position, foundBetween = underestimated, NO_TIMESTAMP = no timestamp in range.
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;

public final class TimestampSeekResult {
    public static final TimestampSeekResult NO_TIMESTAMP =
            new TimestampSeekResult(TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT);

    final TimestampSearchResult result;

    private TimestampSeekResult(TimestampSearchResult result) {
        this.result = result;
    }

    public static TimestampSeekResult targetFound(long timestampUs, long bytePosition) {
        return new TimestampSeekResult(TimestampSearchResult.overestimatedResult(timestampUs, bytePosition));
    }

    public static TimestampSeekResult seekTo(long bytePosition) {
        return new TimestampSeekResult(TimestampSearchResult.targetFoundResult(bytePosition));
    }

    public static TimestampSeekResult foundBetween(long timestampUs, long bytePosition) {
        return new TimestampSeekResult(TimestampSearchResult.underestimatedResult(timestampUs, bytePosition));
    }
}
