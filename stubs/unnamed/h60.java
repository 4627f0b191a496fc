// Stand-in for ExoPlayer's OutputBuffer as the obfuscated copy names it (h60); its nested interface is
// OutputBuffer.Owner (releases a buffer).
package unnamed;

public final class h60 {
    public interface l1ili1l1il1il1il1i<S> {
        void l1ili1l1il1il1il1i(S outputBuffer);
    }
}
