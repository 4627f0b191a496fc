/*
 * A plain holder for one ad unit's settings: fields are package-private so code in this package
 * fills them, and getters return them unchanged, nulls and zeros included.
 */
package unnamed;

import java.util.List;

/** The configuration of one ad unit (one slot on one network), parsed from the ad config JSON. */
public class AdUnitConfig {
    String name;
    String adId;
    /**
     * AdSlot.isAdChanged compares this id; a new id makes AdManager replace the placement's slot
     * and adapter.
     */
    String configId;
    String placementName;
    /**
     * AdSlot.createAdInstance picks the adapter class from this name; null or unknown names build
     * no adapter.
     */
    String platform;
    String priorityName;
    String adType;
    String adSource;
    /**
     * AdSlot reads it through the adapter's config to match events in isSameAdId and to tag each
     * dispatcher.
     */
    String unitId;
    String adUnitId;
    String deviceKey;
    String placementId;
    long cacheDuration;
    long refreshInterval;
    int priority;
    double bid;
    boolean nativeEnabled;
    List<String> allowedPlacements;

    public String getName() { return name; }
    public String getAdId() { return adId; }
    public String getConfigId() { return configId; }
    public String getPlacementName() { return placementName; }
    public String getPlatform() { return platform; }
    public String getPriorityName() { return priorityName; }
    public String getAdType() { return adType; }
    public String getAdSource() { return adSource; }
    public String getUnitId() { return unitId; }
    public String getAdUnitId() { return adUnitId; }
    public String getDeviceKey() { return deviceKey; }
    public String getPlacementId() { return placementId; }
    public long getCacheDuration() { return cacheDuration; }
    public long getRefreshInterval() { return refreshInterval; }
    public int getPriority() { return priority; }
    public double getBid() { return bid; }
    public boolean isNativeEnabled() { return nativeEnabled; }
    public List<String> getAllowedPlacements() { return allowedPlacements; }
}
