/*
 * Turns ad data from a mediation source into report values. createResult resolves the network
 * through resolveNetwork, scales the revenue and builds an AdInfo, logging the result.
 * networkTypeCode and resolveNetwork both lowercase the incoming name. Each then matches it by
 * string hash, confirming with equals, and falls back to -1 or Network.UNKNOWN when nothing
 * matches. Several different names can map to the same code or network.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.report.common.Network;

public class NetworkUtils {
    /**
     * Uses the data's network name as the key for resolveNetwork, so the ad unit id is also read
     * when that name hits the special case.
     */
    public static AdInfo createResult(Context context, String tag, AdData data) {
        Network network = NetworkUtils.resolveNetwork(data.getNetworkName(), data);
        String placementId = data.getPlacementId();
        // Positive revenue is divided by 1000, so 2.5 becomes 0.0025. Zero or negative revenue is
        // reported as 0.0. getRevenue must not return null, since it is unboxed twice.
        double revenue = data.getRevenue().doubleValue() > 0.0 ? data.getRevenue().doubleValue() / 1000.0 : 0.0;
        AdInfo result = AdInfo.builder().setNetwork(network)
                .setPlacementId(placementId)
                .setRevenue(revenue).build();
        // Logs under the caller's tag, so the log line depends on AdInfo's toString.
        Log.d(tag, StringDecoder.decode("", "") + result);
        return result;
    }

    /**
     * Returns a small integer category for a network name: 1, 2, 3, 4 or 7. A null or empty name
     * gives -1, as does any name that matches no case.
     */
    public static int networkTypeCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return -1;
        }
        // Lowercasing makes the match case-insensitive, so "Name" and "NAME" give the same code.
        String name = code.toLowerCase();
        // Stays -1 when the hash matches but equals does not, or when no case matches.
        int type = -1;
        // Decoded names cannot be case labels, so the hash picks the candidate and equals() confirms it.
        switch (name.hashCode()) {
            case -1396342996:
                if (name.equals(StringDecoder.decode("", ""))) type = 1;
                break;
            case 3360003:
                if (name.equals(StringDecoder.decode("", ""))) type = 1;
                break;
            case -1106754295:
                if (name.equals(StringDecoder.decode("", ""))) type = 1;
                break;
            case 604727084:
                if (name.equals(StringDecoder.decode("", ""))) type = 2;
                break;
            case 100361436:
                if (name.equals(StringDecoder.decode("", ""))) type = 2;
                break;
            case -1052618729:
                if (name.equals(StringDecoder.decode("", ""))) type = 3;
                break;
            case -239580146:
                if (name.equals(StringDecoder.decode("", ""))) type = 4;
                break;
            case -1375841941:
                if (name.equals(StringDecoder.decode("", ""))) type = 4;
                break;
            case -895866265:
                if (name.equals(StringDecoder.decode("", ""))) type = 7;
                break;
        }

        return type;
    }

    /**
     * Maps a network name to a Network constant, returning UNKNOWN for a null, empty or
     * unrecognized name. Within a case the first matching equals returns at once.
     */
    public static Network resolveNetwork(String code, AdData data) {
        if (TextUtils.isEmpty(code)) {
            return Network.UNKNOWN;
        }
        String name = code.toLowerCase();
        // One specific name is refined by the ad unit id. If the lowercased id contains any of
        // three markers, the name is replaced before the switch, so the same reported name can
        // resolve to different networks.
        if (TextUtils.equals(name, StringDecoder.decode("", ""))) {
            // Reached only in this branch, so the ad unit id is needed only for that one name.
            String adSourceId = data.getAdUnitId().toLowerCase();
            if (adSourceId.contains(StringDecoder.decode("", "")) || adSourceId.contains(StringDecoder.decode("", ""))
                    || adSourceId.contains(StringDecoder.decode("", ""))) {
                name = StringDecoder.decode("", "");
            }
        }
        // Decoded names cannot be case labels, so the hash picks the candidate and equals() confirms it.
        switch (name.hashCode()) {
            // Cases are grouped by result; for example, four different names all resolve to ADMOB.
            case 687417174:
                if (name.equals(StringDecoder.decode("", ""))) return Network.ADMOB;
                break;
            case 92668925:
                if (name.equals(StringDecoder.decode("", ""))) return Network.ADMOB;
                break;
            case 241943585:
                if (name.equals(StringDecoder.decode("", ""))) return Network.ADMOB;
                break;
            case -508965409:
                if (name.equals(StringDecoder.decode("", ""))) return Network.ADMOB;
                break;
            case 1179703863:
                if (name.equals(StringDecoder.decode("", ""))) return Network.APPLOVIN;
                break;
            case 497130182:
                if (name.equals(StringDecoder.decode("", ""))) return Network.FACEBOOK;
                break;
            case 1126490981:
                if (name.equals(StringDecoder.decode("", ""))) return Network.FACEBOOK;
                break;
            case 1126045977:
                if (name.equals(StringDecoder.decode("", ""))) return Network.MINTEGRAL;
                break;
            case 529195262:
                if (name.equals(StringDecoder.decode("", ""))) return Network.MINTEGRAL;
                break;
            case -1249910051:
                if (name.equals(StringDecoder.decode("", ""))) return Network.ADCOLONY;
                break;
            case 107475191:
                if (name.equals(StringDecoder.decode("", ""))) return Network.DFP;
                break;
            case 1439331115:
                if (name.equals(StringDecoder.decode("", ""))) return Network.APPLOVIN_EXCHANGE;
                break;
            case 107876:
                if (name.equals(StringDecoder.decode("", ""))) return Network.APPLOVIN_EXCHANGE;
                break;
            case -805296079:
                if (name.equals(StringDecoder.decode("", ""))) return Network.VUNGLE;
                break;
            case -1183962098:
                if (name.equals(StringDecoder.decode("", ""))) return Network.INMOBI;
                break;
            case 104081947:
                if (name.equals(StringDecoder.decode("", ""))) return Network.MOPUB;
                break;
            case -927389981:
                if (name.equals(StringDecoder.decode("", ""))) return Network.IRON_SOURCE;
                break;
            case 97901276:
                if (name.equals(StringDecoder.decode("", ""))) return Network.FYBER;
                break;
            case -880962223:
                if (name.equals(StringDecoder.decode("", ""))) return Network.TAPJOY;
                break;
            case -450782843:
                if (name.equals(StringDecoder.decode("", ""))) return Network.UNITY;
                break;
            case -291573477:
                if (name.equals(StringDecoder.decode("", ""))) return Network.UNITY;
                break;
            case 1788315269:
                if (name.equals(StringDecoder.decode("", ""))) return Network.CHARTBOOST;
                break;
            case 3343802:
                if (name.equals(StringDecoder.decode("", ""))) return Network.MAIO;
                break;
            case -995541405:
                if (name.equals(StringDecoder.decode("", ""))) return Network.PANGLE;
                break;
            case 1848841332:
                if (name.equals(StringDecoder.decode("", ""))) return Network.PANGLE;
                break;
            case 3377581:
                if (name.equals(StringDecoder.decode("", ""))) return Network.NEND;
                break;
            case 3023727:
                if (name.equals(StringDecoder.decode("", ""))) return Network.BIGO;
                break;
            case -114365727:
                if (name.equals(StringDecoder.decode("", ""))) return Network.BIGO;
                break;
        }
        // Reached when no hash matches or the confirming equals fails.
        return Network.UNKNOWN;
    }
}
