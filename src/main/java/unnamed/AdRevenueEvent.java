/*
 * Turns one mediation revenue callback into an action record: the constructor spreads its
 * arguments over the inherited record fields, and toJson adds format, precision and country to the
 * parent's JSON. AdRevenueNetworkUtils reads the network, unit id, revenue and app id back to
 * build an AdInfo.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A paid impression as reported by the mediation SDK. */
public class AdRevenueEvent extends ActionData {
    private final String formatLabel;
    private final String adapterName;
    private final String appId;
    private final String precision;
    private String countryCode;

    public AdRevenueEvent(String adType, double revenue, String adUnitId, String formatLabel, String adapterName,
                          String appId, String network, String networkPlacement, String precision, String requestId) {
        this.type = adType;
        this.revenue = revenue;
        // Revenue is kept both as a number and as its string form; for example, 0.0125 gives the
        // value 0.0125.
        this.value = String.valueOf(revenue);
        this.adUnitId = adUnitId;
        this.formatLabel = formatLabel;
        this.adapterName = adapterName;
        // The adapter name doubles as the ad unit name.
        this.adUnitName = adapterName;
        this.appId = appId;
        this.networkName = network;
        this.placementId = networkPlacement;
        this.precision = precision;
        this.id = requestId;
    }

    public String getSdkKey() {
        return appId;
    }

    /**
     * Until this is called the country is null, and JSONObject.put with a null value leaves the
     * country key out.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("format", formatLabel);
        json.put("precision", precision);
        json.put("country", countryCode);
        return json;
    }
}
