/*
 * Callback contract that receives timestamped float sample arrays, plus a reset hook.
 */
package unnamed;

@Deprecated
public interface SensorSampleListener {
    void onSample(long timestamp, float[] values);

    void reset();
}
