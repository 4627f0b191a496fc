// Stand-in for a TradPlus SDK internal that this package names (copied library code): the
// auto-load task base, with its unit id.
package unnamed;

public abstract class TradPlusAdLoader {
    protected final String adUnitId;
    protected final boolean showProgress;
    private boolean finished;

    public TradPlusAdLoader(String adUnitId, boolean showProgress) {
        this.adUnitId = adUnitId;
        this.showProgress = showProgress;
    }

    public abstract void loadAd(int cacheMode);

    public void onFinished() {
        finished = true;
    }
}
