// Stand-in for the TimestampAdjuster of the obfuscated ExoPlayer copy: turns a stream timestamp
// (90 kHz clock) into microseconds.
package unnamed;

public interface TimestampAdjuster {
    long adjustTimestamp(long timestamp);
}
