/*
 * Base ad unit controller that keeps a unit's config, loading state, eCPM and cache timestamps,
 * and passes load requests, results and revenue events to the provider's callback and the event
 * tracker. init must run first: it stores the context and config, picks the tracker and builds a
 * main-looper handler. setLoading(true, …) arms a delayed expiry message on that handler. If
 * setLoading(false, …) does not cancel it first, onAdExpired ends loading and, for some ad types,
 * reports failure code 5. Cache age is kept in one static map shared by all controllers, written
 * by recordTimestamp and read by isStale.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static unnamed.StringDecoder.decode;

public abstract class BaseAdController implements AdAdapter {
    /**
     * Message id for the loading-expiry message; the handler built in init reacts only to this id.
     */
    private static final int REQUEST_EXPIRE_DELAY_MESSAGE = 1000;

    protected Context context;
    private double ecpm;
    protected AdEventTracker listener;
    protected AdUnitConfig config;
    protected AdProvider provider;
    /**
     * Null until init runs, so before init setLoading only changes flags and no expiry is armed.
     */
    protected Handler handler = null;
    private boolean loading = false;
    /**
     * Written only by setLoading; isErrorState treats 2 as error, starting a load with 1 resets
     * eCPM, and onAdExpired stores 4.
     */
    private int state = 0;
    /**
     * Static, so every controller instance shares one table; ConcurrentHashMap rejects null keys
     * and values, which is why each access sits in a try block.
     */
    private static Map<Object, Long> timestamps = new ConcurrentHashMap<>();
    private int slot = -1;
    /**
     * Run through scheduleRefresh; it asks the provider's callback to start a load for this
     * controller.
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            notifyProvider();
        }
    };

    /**
     * 通知回调开始加载。
     */
    private void notifyProvider() {
        // Skipped when no provider is set or the provider returns no callback for this controller.
        if (getAdCallback() != null) {
            getAdCallback().onLoadRequested(this);
        }
    }

    @Override
    public void init(Context context, AdUnitConfig config) {
        this.context = context;
        this.config = config;
        this.listener = EventTracker.getInstance();

        // 加载状态的过期消息在主线程处理
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages with any other id return false and fall through to the handler's
                // default handling.
                if (msg != null && msg.what == REQUEST_EXPIRE_DELAY_MESSAGE) {
                    onAdExpired();
                    return true;
                }
                return false;
            }
        });

        // The mediation adapter is initialized only when the config manager reports enabled;
        // otherwise init just stores state.
        if(AdConfigManager.getInstance(this.context).isEnabled()) {
            AppLovinMediationAdapter.initializeAdapter(this.context);
        }
    }

    /**
     * 构建唯一标识符。
     *
     * 依次拼接 getName()、getAdPosition()、getAdType()，
     * isBidAd 为 true 时再拼接 getDeviceKey()，最后拼接 key。
     *
     * @param key 自定义参数
     * @param isBidAd 是否拼接 getDeviceKey()
     * @return 格式化的键
     */
    protected String buildFullKey(String key, boolean isBidAd) {
        String result = getName() + decode("", "") + getAdPosition() + decode("", "") + getAdType();
        if (isBidAd) {
            result += decode("", "") + getDeviceKey();
        }
        result = decode("", "") + result + decode("", "") + key + decode("", "");
        return result;
    }

    private long getCacheDuration() {
        // Missing config or a non-positive value falls back to 30*60*1000 = 1,800,000 ms, so a
        // configured 0 means 30 minutes.
        long duration = config != null ? config.getCacheDuration() : 0;
        return duration <= 0 ? 30*60*1000 : duration;
    }

    private long getRefreshInterval() {
        // Same fallback rule gives 60,000 ms; this is how long a started load may run before it
        // expires.
        long interval = config != null ? config.getRefreshInterval() : 0;
        return interval <= 0 ? 60*1000 : interval;
    }

    private boolean isRestricted() {
        // By operator precedence this reads as (first position match AND one of three type
        // matches) OR a second position match on its own.
        return TextUtils.equals(decode("", ""), getAdPosition()) && (TextUtils.equals(decode("", ""),
                getAdType()) || TextUtils.equals(decode("", ""), getAdType())
                || TextUtils.equals(decode("", ""), getAdType())) || TextUtils.equals(decode("", ""), getAdPosition());
    }

    protected AdLoadCallback getAdCallback() {
        // The provider is asked again on each call, so callers that call this twice may get
        // different callbacks.
        return provider != null ? provider.getCallback(this) : null;
    }

    protected int getPriority() {
        return config != null ? config.getPriority() : 0;
    }

    protected double getBid() {
        return config != null ? config.getBid() : 0d;
    }

    protected String getDeviceKey() {
        return config != null ? config.getDeviceKey() : null;
    }

    protected String resolvePlacementId(String preSetId) {
        // A non-empty preset id wins outright; otherwise the config's placement id is used, then
        // the prefix plus getName(), then getName() alone.
        if (!TextUtils.isEmpty(preSetId)) {
            return preSetId;
        }
        String placementId = config != null ? config.getPlacementId() : null;
        if (TextUtils.isEmpty(placementId)) {
            // Example: no config placement, prefix "p_" and name "X" give "p_X"; with no prefix
            // the result is "X".
            String prefix = AdConfigManager.getInstance(context).getPlacementPrefix();
            placementId = !TextUtils.isEmpty(prefix) ? prefix+getName() : getName();
        }

        try {
            // config.getUnitId() throws when config is null; the empty catch lets the method still
            // return the id.
            AdLog.info(decode("", ""), getAdPosition() + decode("", "") + getAdType() + decode("", "") + config.getUnitId() + decode("", "") + placementId + decode("", ""));
        } catch (Exception e) {
        }
        return placementId;
    }

    protected boolean canShow() {
        // Without a filter nothing may be shown; otherwise the filter decides from unit id, ad
        // source and ad type, each passed as null when config is missing.
        AdFilter filter = AdFilterManager.getInstance(context).getFilter();
        if (filter == null) {
            return false;
        } else {
            return filter.isAllowed(config != null ? config.getUnitId() : null, config != null ? config.getAdSource() : null, config != null ? config.getAdType() : null);
        }
    }

    protected boolean isStale(Object cacheKey) {
        // Restricted position and type combinations are never stale, whatever their recorded age.
        if(isRestricted()) {
            AdLog.info(decode("", ""), buildKey(decode("", "")));
            return false;
        }
        try {
            Long timestamp = timestamps.get(cacheKey);
            // A key never recorded, or removed by clearTimestamp, counts as stale.
            if(timestamp == null) {
                timestamp = 0L;
            }
            if(timestamp <= 0) {
                return true;
            } else {
                // Example with the default 1,800,000 ms: recorded at 1,000,000 and now 2,900,000
                // gives 1,900,000, so stale; at 2,700,000 the age is 1,700,000 and still fresh.
                return ((SystemClock.elapsedRealtime()-timestamp) > getCacheDuration());
            }
        } catch (Exception e) {
            // A failed lookup, such as a null key rejected by the map, is logged and then treated
            // as stale.
            AdLog.error(decode("", ""), decode("", "") + e);
        }
        return true;
    }

    /**
     * Synchronized with setLoading so any thread sees the flag last written there.
     */
    protected synchronized boolean isLoading() {
        return loading;
    }

    /**
     * 加载过期：结束加载状态并通知回调。
     */
    protected void onAdExpired() {
        AdLog.info(decode("", ""), getAdPosition() + decode("", "") + getAdType() + decode("", "") + config.getUnitId() + decode("", ""));
        // Passing false here also removes the expiry message, so a later expiry cannot fire for
        // this load.
        setLoading(false, 4);
        // Both branches report code 5; ad types outside the four checked ones get no failure
        // callback, only the tracking event below.
        if(TextUtils.equals(getAdType(), decode("", "")) || TextUtils.equals(getAdType(), decode("", ""))) {
            if (getAdCallback() != null) {
                getAdCallback().onLoadFailed(5);
            }
        } else if (TextUtils.equals(getAdType(), decode("", "")) || TextUtils.equals(getAdType(), decode("", ""))) {
            if (getAdCallback() != null) {
                getAdCallback().onLoadFailed(5);
            }
        }
        if (listener != null) {
            listener.trackEvent(context, getName(), getAdPosition(), getAdType(), decode("", ""), null);
        }
    }

    public Context getContext() {
        return context;
    }

    protected String buildKey(String extra) {
        return buildFullKey(extra, false);
    }

    protected String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    private long getLoadDelay(boolean networkLoad) {
        // Returns 0, so scheduleTask runs its task at once on the calling thread.
        return 0;
    }

    protected void replaceView(View oldView, View newView) {
        AdLog.info(decode("", ""), decode("", ""));
        // Nothing is copied when either view is missing.
        if (oldView == null || newView == null) return;

        // 1. 复制原始View的padding和id到新View
        newView.setPadding(oldView.getPaddingStart(), oldView.getPaddingTop(), oldView.getPaddingEnd(), oldView.getPaddingBottom());
        newView.setId(oldView.getId());


        // 2. 新View的父布局为原始View的父布局
        // 3. 新View的LayoutParams信息为原始View的LayoutParams信息
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        // A view that was never given layout params gets wrap-content for both width and height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        ViewGroup parent = (ViewGroup) oldView.getParent();
        // A detached old view still has its padding and id copied, but the new view is not
        // attached anywhere.
        if (parent != null) {
            // The index is read before removal so the new view takes the same place among its
            // siblings.
            int index = parent.indexOfChild(oldView);
            // 第一个移除
            parent.removeView(oldView);
            
            // 后加入替换
            parent.addView(newView, index, params);
        }
    }

    protected void notifyBannerAd(String placementId, AdData wrapper, String lineKey) {
        if (wrapper != null) {
            // The line key is set before saving so the stored and tracked record carries it.
            wrapper.setLineKey(lineKey);
        }
        // save is called even when wrapper is null; the log line below then throws and is caught.
        AdEventStore.getInstance(context).save(wrapper);
        try {
            AdLog.info(decode("", ""), decode("", "") + wrapper.toJson().toString(2));
        } catch (Exception e) {
        }
        if (listener != null) {
            listener.trackBannerAd(context, placementId, wrapper);
        }
        // The callback gets the same object that was saved and tracked.
        if (getAdCallback() != null) {
            getAdCallback().onAdEvent(wrapper);
        }
    }

    /**
     * Same order as notifyBannerAd: tag with line key, save, log, track, then hand to the
     * callback.
     */
    protected void notifyInterstitialAd(String placementId, AdRevenueEvent event, String lineKey) {
        if (event != null) {
            event.setLineKey(lineKey);
        }
        AdEventStore.getInstance(context).save(event);
        try {
            AdLog.info(decode("", ""), decode("", "") + event.toJson().toString(2));
        } catch (Exception e) {
        }
        if (listener != null) {
            listener.trackInterstitialAd(context, placementId, event);
        }
        if (getAdCallback() != null) {
            getAdCallback().onAdEvent(event);
        }
    }

    protected String getPlacementId() {
        return resolvePlacementId(null);
    }

    /**
     * Same sequence again for native ads, with the tracker's native entry point.
     */
    protected void notifyNativeAd(String placementId, EventData wrapper, String lineKey) {
        if (wrapper != null) {
            wrapper.setLineKey(lineKey);
        }
        AdEventStore.getInstance(context).save(wrapper);
        try {
            AdLog.info(decode("", ""), decode("", "") + wrapper.toJson().toString(2));
        } catch (Exception e) {
        }
        if (listener != null) {
            listener.trackNativeAd(context, placementId, wrapper);
        }
        if (getAdCallback() != null) {
            getAdCallback().onAdEvent(wrapper);
        }
    }

    protected boolean isErrorState() {
        // Only state 2 counts as error; the 4 stored on expiry does not.
        return state == 2;
    }

    protected void updateEcpm(double bid) {
        double configBid = getBid();
        // A missing bid is looked up in the event log store only when the config bid is positive.
        if(bid <= 0 && configBid > 0) {
            bid = EventLogStore.getInstance(context).queryValue(getDeviceKey(), getPriority());
        }
        // Example: bid 0, config bid 2.5 and a stored value of 0 give 2.5/1000 = 0.0025; a stored
        // value of 1.2 gives 1.2; a positive passed bid is used unchanged.
        ecpm = bid > 0 ? bid : configBid/1000;

        AdLog.info(decode("", ""), decode("", "") + getAdPosition() + decode("", "") + getAdType() + decode("", "") + ecpm);
    }

    protected synchronized void setLoading(boolean isLoading, int state) {
        // Starting with state 1 clears the previous eCPM before a new value is set.
        if (isLoading && state == 1) {
            resetEcpm();
        }
        this.state = state;
        this.loading = isLoading;
        if(isLoading) {
            if(handler != null) {
                // Removing first means repeated starts restart the timer instead of stacking
                // messages; with defaults expiry fires 60,000 ms after the latest start.
                handler.removeMessages(REQUEST_EXPIRE_DELAY_MESSAGE);
                handler.sendEmptyMessageDelayed(REQUEST_EXPIRE_DELAY_MESSAGE, getRefreshInterval());
                AdLog.info(decode("", ""), getAdPosition() + decode("", "") + getAdType() + decode("", "") + config.getUnitId() + decode("", "") + getRefreshInterval());
            }
        } else {
            if(handler != null) {
                // Stopping cancels the pending expiry so onAdExpired is not called for a finished
                // load.
                handler.removeMessages(REQUEST_EXPIRE_DELAY_MESSAGE);
                AdLog.info(decode("", ""), getAdPosition() + decode("", "") + getAdType() + decode("", "") + config.getUnitId() + decode("", ""));
            }
        }
    }

    protected boolean isConfigValid() {
        if (config == null) {
            AdLog.error(decode("", ""),
                    decode("", ""));
            return false;
        }

        // A device key is required; buildFullKey for bid ads and the store lookup in updateEcpm
        // both use it.
        if (TextUtils.isEmpty(config.getDeviceKey())) {
            AdLog.error(decode("", ""),
                    decode("", ""));
            return false;
        }

        return true;
    }

    protected void scheduleRefresh(boolean networkLoad) {
        // With a load delay of 0 this runs refreshTask immediately, asking the provider callback
        // to load.
        scheduleTask(refreshTask, networkLoad);
    }

    /**
     * 记录缓存时间。
     */
    protected void recordTimestamp(Object cacheKey) {
        try {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the age computed in isStale is not skewed.
            timestamps.put(cacheKey, SystemClock.elapsedRealtime());
        } catch (Exception e) {
        }
    }

    protected void resetEcpm() {
        ecpm = 0;
    }

    /**
     * 移除缓存时间。
     */
    protected void clearTimestamp(Object cacheKey) {
        try {
            // Removing a null key throws in ConcurrentHashMap; that and any Error are ignored.
            timestamps.remove(cacheKey);
        } catch (Exception | Error e) {
        }
    }

    private void scheduleTask(Runnable task, boolean networkLoad) {
        long loadDelay = getLoadDelay(networkLoad);
        AdLog.info(decode("", ""), decode("", "") + loadDelay);
        if(loadDelay <= 0) {
            // Runs synchronously on the caller's thread when there is no delay.
            if (task != null) task.run();
        } else if(handler != null) {
            // Any pending copy is removed first so only one delayed run is queued.
            handler.removeCallbacks(task);
            handler.postDelayed(task, loadDelay);
        }
    }

    protected void setSlot(int number) {
        this.slot = number;
    }




    @Override
    public boolean isCustomRendering() {
        return false;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public String getAdType() {
        // Null before init or without config; the type checks below answer false in that case.
        return config != null ? config.getAdType() : null;
    }

    @Override
    public AdUnitConfig getConfig() {
        return config;
    }

    @Override
    public abstract String getAdPosition();

    @Override
    public void setProvider(AdProvider provider) {
        this.provider = provider;
    }

    @Override
    public double getEcpm() {
        // Set by updateEcpm; 0 before any update and after resetEcpm.
        return ecpm;
    }

    @Override
    public boolean isNative() {
        // Each type check compares the config's ad type with one decoded constant; a missing
        // config answers false.
        return config != null ?
                TextUtils.equals(decode("", ""), config.getAdType()) : false;
    }

    @Override
    public boolean isInterstitial() {
        return config != null ?
                TextUtils.equals(decode("", ""), config.getAdType()) : false;
    }

    @Override
    public boolean isBanner() {
        return config != null ?
                TextUtils.equals(decode("", ""), config.getAdType()) : false;
    }

    @Override
    public boolean isRewarded() {
        return config != null ?
                TextUtils.equals(decode("", ""), config.getAdType()) : false;
    }

    @Override
    public boolean isSplash() {
        return config != null ?
                TextUtils.equals(decode("", ""), config.getAdType()) : false;
    }
}
