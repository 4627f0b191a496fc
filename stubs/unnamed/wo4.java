// Stand-in for ExoPlayer's SubtitleOutputBuffer as the obfuscated copy names it (wo4): l1ili1l1il1il1il1i
// adds a flag, p() sets the content, e() clears, o() releases.
package unnamed;

public abstract class wo4 {
    int flags;
    long timeUs;
    ro4 subtitle;
    long subsampleOffsetUs;

    public void l1ili1l1il1il1il1i(int flag) {
        flags |= flag;
    }

    public void p(long timeUs, ro4 subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    public void e() {
        flags = 0;
        subtitle = null;
    }

    public abstract void o();
}
