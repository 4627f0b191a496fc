/*
 * Extends the base event record with ad unit, SDK, placement, network and revenue fields, and
 * writes them on top of the JSON that EventRecord.toJson builds.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The fields an ad's revenue record carries, whatever the ad format. */
public abstract class AdRecordBase extends EventRecord {
    protected String adUnitName;
    protected String adUnitId;
    protected String sdkCode;
    protected String placement;
    protected String placementId;
    protected String networkName;
    protected Double revenue;

    public String getAdUnitName() { return adUnitName; }
    public String getAdUnitId() { return adUnitId; }
    public String getSdkCode() { return sdkCode; }
    public String getPlacement() { return placement; }
    public String getPlacementId() { return placementId; }
    public String getNetworkName() { return networkName; }
    /**
     * An unset revenue reads as 0, so the JSON's revenue key always holds a number.
     */
    public Double getRevenue() { return revenue != null ? revenue : 0d; }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("adUnitName", adUnitName);
        json.put("adUnitId", adUnitId);
        json.put("sdkCode", sdkCode);
        json.put("placement", placement);
        // Keys differ from field names here: networkName goes under network.
        json.put("network", networkName);
        json.put("revenue", getRevenue());
        return json;
    }
}
