// Stand-in for ExoPlayer's BaseMediaChunkOutput as the obfuscated copy names it (qj): a() sets the sample
// offset.
package unnamed;

public class qj implements ms.a {
    long sampleOffsetUs;

    public void a(long sampleOffsetUs) {
        this.sampleOffsetUs = sampleOffsetUs;
    }
}
