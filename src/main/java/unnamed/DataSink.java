package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Represents a consumer of data.
 */
@Deprecated
public interface DataSink {

  /**
   * Factory for {@link DataSink} instances.
   */
  interface DataSinkFactory {

    /**
     * Returns a new {@link DataSink} instance.
     *
     * @return A {@link DataSink} instance.
     */
    DataSink createDataSink();

  }

  /**
   * Opens the sink to consume the specified data.
   *
   * @param dataSpec Defines the data to be consumed.
   * @throws IOException If an error occurs opening the sink.
   */
  void open(DataSpec dataSpec) throws IOException;

  /**
   * Closes the sink.
   *
   * @throws IOException If an error occurs closing the sink.
   */
  void close() throws IOException;

  /**
   * Supplies data to be written to the sink.
   *
   * @param buffer A buffer from which data should be consumed.
   * @param offset The offset of the data to consume.
   * @param length The length of the data to consume.
   * @throws IOException If an error occurs writing to the sink.
   */
  void write(byte[] buffer, int offset, int length) throws IOException;

}
