/*
 * Copies the ad unit, type, SDK, network, pid, eCPM and placement values of a
 * RevenueTracker.AdRecord into a new HashMap under fixed string keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Turns RevenueTracker's ad record into the plain map its callback receives. */
public class AdRecordMapper {
    public static Map<String, Object> map(RevenueTracker.AdRecord record) {
        // A null record gives a null map, not an empty one.
        if (record == null) return null;
        Map<String, Object> map = new HashMap<>();
        map.put("adUnitName", record.getAdUnitName());
        map.put("adUnitId", record.getAdUnitId());
        map.put("type", record.getType());
        map.put("sdkName", record.getSdkName());
        map.put("network", record.getMSdkName());
        map.put("pid", record.getMPid());
        map.put("ecpm", record.getMDoubleEcpm());
        map.put("placement", record.getAdPlacement());
        return map;
    }
}
