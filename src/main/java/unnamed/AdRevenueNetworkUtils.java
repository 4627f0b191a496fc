/*
 * Maps a paid-impression event to the reporting library's AdInfo: the network name is resolved,
 * matched to a Network constant, and paired with a code and a revenue value scaled by 1000.
 * parseNetwork and getNetworkCode match a lowercased name against fixed names obtained from
 * StringDecoder. When nothing matches, they return UNKNOWN or -1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.report.common.Network;

public class AdRevenueNetworkUtils {

    public static AdInfo createAdInfo(
            Context context,
            String tag,
            AdRevenueEvent event
    ) {
        // NetworkResolver gets both the event's network name and its ad unit id, and its answer,
        // not the raw name, picks the Network constant.
        String networkInfo = NetworkResolver.resolveNetwork(context, event.getNetworkName(), event.getAdUnitId());
        Network network = AdRevenueNetworkUtils.parseNetwork(networkInfo);

        // For the two AppLovin constants the code is the event's app id from getSdkKey; every
        // other network uses the event's network name.
        String networkCode = network == Network.APPLOVIN
                || network == Network.APPLOVIN_EXCHANGE
                ? event.getSdkKey()
                : event.getNetworkName();

        // Revenue per impression is scaled to revenue per thousand: 0.0025 becomes 2.5, and zero
        // or negative revenue becomes 0.
        double value = event.getRevenue().doubleValue() > 0 ? (1000 * event.getRevenue().doubleValue()) : 0;

        AdInfo adInfo = AdInfo.builder()
                .setNetwork(network)
                .setCode(networkCode)
                .setValue(value)
                .build();

        // Logs the finished AdInfo under the caller's tag.
        Log.d(tag, StringDecoder.decode("", "") + adInfo);

        return adInfo;
    }
    
    /**
     * Checks each network's names in turn and returns the first match, so a name listed under two
     * networks maps to the earlier one; null or empty names give UNKNOWN.
     */
    public static Network parseNetwork(String networkName) {
        if (TextUtils.isEmpty(networkName)) {
            return Network.UNKNOWN;
        } 
        
        // Lowercased first, so the match ignores the case of the incoming name.
        String name = networkName.toLowerCase();
        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("",
                        ""))) {
            return Network.ADMOB;
        }
        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) {
            return Network.FACEBOOK;
        }

        if (name.equals(StringDecoder.decode("", ""))) return Network.APPLOVIN;

        if (name.equals(StringDecoder.decode("", ""))) return Network.MAIO;

        if (name.equals(StringDecoder.decode("", ""))) return Network.FYBER;

        if (name.equals(StringDecoder.decode("", ""))) return Network.MOPUB;

        if (name.equals(StringDecoder.decode("", ""))) return Network.CHARTBOOST;

        if (name.equals(StringDecoder.decode("", ""))) return Network.INMOBI;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return Network.PANGLE;

        if (name.equals(StringDecoder.decode("", ""))) return Network.ADCOLONY;

        if (name.equals(StringDecoder.decode("", ""))) return Network.IRON_SOURCE;

        if (name.equals(StringDecoder.decode("", ""))) return Network.DFP;

        if (name.equals(StringDecoder.decode("", ""))) return Network.VUNGLE;

        if (name.equals(StringDecoder.decode("", ""))) return Network.NEND;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return Network.UNITY;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return Network.APPLOVIN_EXCHANGE;

        if (name.equals(StringDecoder.decode("", ""))) return Network.TAPJOY;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return Network.MINTEGRAL;
        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return Network.BIGO;
        return Network.UNKNOWN;
    }
    
    /**
     * Same matching as parseNetwork but over a shorter list of names, returning a small integer
     * code; null, empty or unmatched names give -1.
     */
    public static int getNetworkCode(String networkName) {
        if (TextUtils.isEmpty(networkName)) {
            return -1;
        }

        String name = networkName.toLowerCase();
        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return 1;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return 2;

        if (name.equals(StringDecoder.decode("", ""))) return 3;

        if (name.equals(StringDecoder.decode("", ""))
                || name.equals(StringDecoder.decode("", ""))) return 4;

        if (name.equals(StringDecoder.decode("", ""))) return 7;

        return -1;
    }
}
