// Stand-in for the ParsableByteArray of the obfuscated ExoPlayer copy (named as ExoPlayer's, with getLimit):
// bytes with a read position and a limit.
package unnamed;

final class ParsableByteArray {
    private byte[] data = new byte[0];
    private int position;
    private int limit;

    void reset(int limit) {
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    void reset(byte[] data) {
        reset(data, data.length);
    }

    private void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    byte[] getData() {
        return data;
    }

    int bytesLeft() {
        return limit - position;
    }

    int getLimit() {
        return limit;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void skipBytes(int bytes) {
        position += bytes;
    }

    int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
