// Stand-in for ExoPlayer's SubtitleInputBuffer as the obfuscated copy names it (vo4): f is the time,
// e() clears, j() is end of stream, i() decode only.
package unnamed;

public class vo4 {
    public long f;
    int flags;

    public void e() {
        flags = 0;
        f = 0;
    }

    public boolean j() {
        return (flags & 4) == 4;
    }

    public boolean i() {
        return (flags & 0x80000000) == 0x80000000;
    }
}
