/*
 * Turns string keys into other strings through four fixed lookup chains. normalizeCode maps a key
 * onto another key of this class. selectShortCode and selectFallbackCode recognise the same six
 * keys and fall back to a default for everything else. toNetworkName turns a key into the name
 * reported by a Network constant. Every key and result comes from StringDecoder.decode: field keys
 * are decoded once at class initialization, and inline results on each call that reaches them.
 * Each field that normalizeCode returns is also a key that toNetworkName tests, so the output of
 * normalizeCode can be passed straight to toNetworkName.
 */
package unnamed;

import com.android.report.common.Network;

/**
 * Has only static members and no mutable state, so the methods can be called in any order and from
 * any thread without setup, as long as StringDecoder.decode itself has no side effects that
 * matter.
 */
public class NetworkNameMapper {

    /**
     * The keys are decoded in declaration order during class initialization and are final, so
     * every comparison in the methods below uses the same strings for the life of the class. Most
     * keys are package-private; the few marked public can also be read from outside package
     * unnamed.
     */
    final static String networkKey01 = StringDecoder.decode("", "");
    final static String networkKey02 = StringDecoder.decode("", "");
    /**
     * normalizeCode maps this key onto itself, so passing it through normalizeCode leaves it
     * unchanged.
     */
    public final static String networkKey03 = StringDecoder.decode("", "");
    final static String networkKey04 = StringDecoder.decode("", "");
    final static String networkKey05 = StringDecoder.decode("", "");
    final static String networkKey06 = StringDecoder.decode("", "");
    final static String networkKey07 = StringDecoder.decode("", "");
    /**
     * normalizeCode tests this key first and maps it to networkKey01, and selectShortCode maps it
     * to networkKey06. toNetworkName has no branch for it, so it reaches a Network name only after
     * normalizeCode.
     */
    public final static String networkKey08 = StringDecoder.decode("", "");
    final static String networkKey09 = StringDecoder.decode("", "");
    final static String networkKey10 = StringDecoder.decode("", "");
    final static String networkKey11 = StringDecoder.decode("", "");
    final static String networkKey12 = StringDecoder.decode("", "");
    final static String networkKey13 = StringDecoder.decode("", "");
    final static String networkKey14 = StringDecoder.decode("", "");
    final static String networkKey15 = StringDecoder.decode("", "");
    final static String networkKey16 = StringDecoder.decode("", "");
    final static String networkKey17 = StringDecoder.decode("", "");
    final static String networkKey18 = StringDecoder.decode("", "");
    final static String networkKey19 = StringDecoder.decode("", "");
    final static String networkKey20 = StringDecoder.decode("", "");
    final static String networkKey21 = StringDecoder.decode("", "");
    final static String networkKey22 = StringDecoder.decode("", "");
    final static String networkKey23 = StringDecoder.decode("", "");
    final static String networkKey24 = StringDecoder.decode("", "");
    final static String networkKey25 = StringDecoder.decode("", "");
    final static String networkKey26 = StringDecoder.decode("", "");
    final static String networkKey27 = StringDecoder.decode("", "");
    final static String networkKey28 = StringDecoder.decode("", "");
    final static String networkKey29 = StringDecoder.decode("", "");
    final static String networkKey30 = StringDecoder.decode("", "");
    final static String networkKey31 = StringDecoder.decode("", "");
    final static String networkKey32 = StringDecoder.decode("", "");
    final static String networkKey33 = StringDecoder.decode("", "");
    final static String networkKey34 = StringDecoder.decode("", "");
    final static String networkKey35 = StringDecoder.decode("", "");
    final static String networkKey36 = StringDecoder.decode("", "");
    final static String networkKey37 = StringDecoder.decode("", "");
    final static String networkKey38 = StringDecoder.decode("", "");
    final static String networkKey39 = StringDecoder.decode("", "");
    final static String networkKey40 = StringDecoder.decode("", "");
    final static String networkKey41 = StringDecoder.decode("", "");
    final static String networkKey42 = StringDecoder.decode("", "");
    final static String networkKey43 = StringDecoder.decode("", "");
    final static String networkKey44 = StringDecoder.decode("", "");
    final static String networkKey45 = StringDecoder.decode("", "");
    final static String networkKey46 = StringDecoder.decode("", "");
    final static String networkKey47 = StringDecoder.decode("", "");
    /**
     * Both a result and a source in normalizeCode: networkKey37 maps to it, and it maps on to
     * networkKey06.
     */
    public final static String networkKey48 = StringDecoder.decode("", "");
    final static String networkKey49 = StringDecoder.decode("", "");
    final static String networkKey50 = StringDecoder.decode("", "");
    final static String networkKey51 = StringDecoder.decode("", "");
    final static String networkKey52 = StringDecoder.decode("", "");
    final static String networkKey53 = StringDecoder.decode("", "");
    final static String networkKey54 = StringDecoder.decode("", "");
    final static String networkKey55 = StringDecoder.decode("", "");
    /**
     * normalizeCode maps networkKey44 to this key, while this key maps to a string decoded inline
     * rather than to a field.
     */
    public final static String networkKey56 = StringDecoder.decode("", "");
    /**
     * Like networkKey56: normalizeCode reaches it from networkKey45 and sends it on to an inline
     * decoded result.
     */
    public final static String networkKey57 = StringDecoder.decode("", "");
    final static String networkKey58 = StringDecoder.decode("", "");
    final static String networkKey59 = StringDecoder.decode("", "");
    final static String networkKey60 = StringDecoder.decode("", "");
    final static String networkKey61 = StringDecoder.decode("", "");
    final static String networkKey62 = StringDecoder.decode("", "");
    final static String networkKey63 = StringDecoder.decode("", "");
    final static String networkKey64 = StringDecoder.decode("", "");
    final static String networkKey65 = StringDecoder.decode("", "");
    final static String networkKey66 = StringDecoder.decode("", "");
    public final static String networkKey67 = StringDecoder.decode("", "");
    public final static String networkKey68 = StringDecoder.decode("", "");
    public final static String networkKey69 = StringDecoder.decode("", "");
    public final static String networkKey70 = StringDecoder.decode("", "");
    public final static String networkKey71 = StringDecoder.decode("", "");
    final static String networkKey72 = StringDecoder.decode("", "");
    final static String networkKey73 = StringDecoder.decode("", "");

    // Maps a network key to another key of this table.
    public static String normalizeCode(String key) {
        // Tests the argument with key.equals against one field after another and stops at the
        // first match. If two keys decoded to equal strings, only the earlier branch could ever
        // match. A null key throws NullPointerException on the first comparison. Because the
        // argument is the receiver of equals, the field keys themselves are never dereferenced.
        // Unmatched keys take the final else branch instead of failing.
        final String resultKey;
        if (key.equals(networkKey08)) {
            resultKey = networkKey01;
        } else if (key.equals(networkKey14)) {
            resultKey = networkKey02;
        } else if (key.equals(networkKey03)) {
            resultKey = networkKey03;
        } else if (key.equals(networkKey06)) {
            resultKey = networkKey04;
        } else if (key.equals(networkKey04)) {
            resultKey = networkKey05;
        } else if (key.equals(networkKey48)) {
            resultKey = networkKey06;
        } else if (key.equals(networkKey09)) {
            // Together with the next branch this forms a swap: networkKey09 gives networkKey07 and
            // networkKey07 gives networkKey09. When the keys are distinct, calling normalizeCode
            // twice on networkKey07 therefore returns networkKey07 again.
            resultKey = networkKey07;
        } else if (key.equals(networkKey07)) {
            resultKey = networkKey09;
        } else if (key.equals(networkKey02)) {
            // The mapping is not idempotent. networkKey14 becomes networkKey02, and feeding
            // networkKey02 back in yields networkKey10, which in turn would become networkKey23.
            // Callers expecting a stable key should call normalizeCode only once.
            resultKey = networkKey10;
        } else if (key.equals(networkKey05)) {
            resultKey = networkKey11;
        } else if (key.equals(networkKey13)) {
            // Together with the next two branches this forms a three-step cycle. networkKey13 goes
            // to networkKey12, networkKey12 to networkKey18, and networkKey18 back to
            // networkKey13.
            resultKey = networkKey12;
        } else if (key.equals(networkKey18)) {
            resultKey = networkKey13;
        } else if (key.equals(networkKey12)) {
            resultKey = networkKey18;
        } else if (key.equals(networkKey11)) {
            resultKey = networkKey19;
        } else if (key.equals(networkKey19)) {
            resultKey = networkKey20;
        } else if (key.equals(networkKey20)) {
            resultKey = networkKey21;
        } else if (key.equals(networkKey10)) {
            resultKey = networkKey23;
        } else if (key.equals(networkKey24)) {
            resultKey = networkKey25;
        } else if (key.equals(networkKey26)) {
            // Second fixed point after networkKey03: networkKey26 maps to itself.
            resultKey = networkKey26;
        } else if (key.equals(networkKey17)) {
            resultKey = networkKey27;
        } else if (key.equals(networkKey29)) {
            resultKey = networkKey28;
        } else if (key.equals(networkKey27)) {
            resultKey = networkKey29;
        } else if (key.equals(networkKey28)) {
            resultKey = networkKey30;
        } else if (key.equals(networkKey25)) {
            resultKey = networkKey31;
        } else if (key.equals(networkKey15)) {
            resultKey = networkKey32;
        } else if (key.equals(networkKey16)) {
            resultKey = networkKey33;
        } else if (key.equals(networkKey21)) {
            resultKey = networkKey34;
        } else if (key.equals(networkKey22)) {
            resultKey = networkKey35;
        } else if (key.equals(networkKey23)) {
            resultKey = networkKey36;
        } else if (key.equals(networkKey30)) {
            resultKey = networkKey37;
        } else if (key.equals(networkKey49)) {
            resultKey = networkKey38;
        } else if (key.equals(networkKey31)) {
            resultKey = networkKey39;
        } else if (key.equals(networkKey32)) {
            resultKey = networkKey40;
        } else if (key.equals(networkKey33)) {
            resultKey = networkKey41;
        } else if (key.equals(networkKey46)) {
            resultKey = networkKey43;
        } else if (key.equals(networkKey34)) {
            resultKey = networkKey45;
        } else if (key.equals(networkKey35)) {
            resultKey = networkKey46;
        } else if (key.equals(networkKey36)) {
            resultKey = networkKey47;
        } else if (key.equals(networkKey37)) {
            resultKey = networkKey48;
        } else if (key.equals(networkKey38)) {
            resultKey = networkKey49;
        } else if (key.equals(networkKey40)) {
            resultKey = networkKey50;
        } else if (key.equals(networkKey54)) {
            resultKey = networkKey51;
        } else if (key.equals(networkKey39)) {
            resultKey = networkKey52;
        } else if (key.equals(networkKey41)) {
            resultKey = networkKey53;
        } else if (key.equals(networkKey42)) {
            resultKey = networkKey54;
        } else if (key.equals(networkKey43)) {
            resultKey = networkKey55;
        } else if (key.equals(networkKey44)) {
            resultKey = networkKey56;
        } else if (key.equals(networkKey45)) {
            resultKey = networkKey57;
        } else if (key.equals(networkKey47)) {
            resultKey = networkKey58;
        } else if (key.equals(networkKey50)) {
            resultKey = networkKey59;
        } else if (key.equals(networkKey51)) {
            // From here on, the results are not fields. StringDecoder.decode is called again every
            // time one of these branches is taken, and the caller receives whatever string it
            // returns on that call.
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey52)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey53)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey55)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey56)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey57)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey58)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey59)) {
            resultKey = StringDecoder.decode("", "");
        } else {
            // Default for any non-null key that matched no branch. Unrecognised input therefore
            // never throws; it gets this decoded string.
            resultKey = StringDecoder.decode("", "");
        }
        return resultKey;
    }

    /**
     * Recognises six keys, networkKey02, 03, 05, 04, 08 and 09, and maps all other non-null input
     * to networkKey05. networkKey04 maps to itself. An explicit networkKey05 maps to networkKey03,
     * so an explicit networkKey05 gives a different result than an unknown key, when the keys are
     * distinct.
     */
    public static String selectShortCode(String key) {
        final String resultKey;
        // The order of tests matches selectFallbackCode exactly, so for any given key both methods
        // take the branch in the same position. Changing the set or order of keys in one method
        // without the other would break that correspondence.
        if (key.equals(networkKey02)) {
            resultKey = networkKey01;
        } else if (key.equals(networkKey03)) {
            resultKey = networkKey02;
        } else if (key.equals(networkKey05)) {
            resultKey = networkKey03;
        } else if (key.equals(networkKey04)) {
            resultKey = networkKey04;
        } else if (key.equals(networkKey08)) {
            // Same source key networkKey08 as the first branch of normalizeCode, but here the
            // result is networkKey06 instead of networkKey01.
            resultKey = networkKey06;
        } else if (key.equals(networkKey09)) {
            resultKey = networkKey07;
        } else {
            // Fallback for every key outside the six above, including keys that normalizeCode or
            // toNetworkName recognise. Null still throws NullPointerException in the first equals
            // call.
            resultKey = networkKey05;
        }
        return resultKey;
    }

    /**
     * Same six-way split as selectShortCode, but none of its results is a field. Every branch,
     * including the default, calls StringDecoder.decode when it is taken, so each call performs
     * exactly one decode for its result.
     */
    public static String selectFallbackCode(String key) {
        final String resultKey;
        if (key.equals(networkKey02)) {
            // Branch reached for networkKey02, matching the branch of selectShortCode that returns
            // networkKey01.
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey03)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey05)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey04)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey08)) {
            resultKey = StringDecoder.decode("", "");
        } else if (key.equals(networkKey09)) {
            resultKey = StringDecoder.decode("", "");
        } else {
            // Result for any non-null key outside the six listed, mirroring the networkKey05
            // default of selectShortCode.
            resultKey = StringDecoder.decode("", "");
        }
        return resultKey;
    }

    // Returns the ad network name that belongs to a network key.
    public static String toNetworkName(String key) {
        // Compares the key against the fields in ascending order and returns getNetworkName of the
        // matching Network constant. Keys 08, 14 to 17, 22, 24, 42 and 44 have no branch, so they
        // fall through to the default. For example, networkKey08 passed directly reaches the
        // default, while normalizeCode(networkKey08) gives networkKey01, which matches the first
        // branch here. Null throws NullPointerException.
        final String resultKey;
        if (key.equals(networkKey01)) {
            // Every branch calls getNetworkName on the Network constant at the moment it matches,
            // so the result reflects whatever that constant returns, not a value cached in this
            // class.
            resultKey = Network.MOPUB.getNetworkName();
        } else if (key.equals(networkKey02)) {
            resultKey = Network.DFP.getNetworkName();
        } else if (key.equals(networkKey03)) {
            resultKey = Network.ADMOB.getNetworkName();
        } else if (key.equals(networkKey04)) {
            resultKey = Network.FACEBOOK.getNetworkName();
        } else if (key.equals(networkKey05)) {
            resultKey = Network.APPLOVIN.getNetworkName();
        } else if (key.equals(networkKey06)) {
            resultKey = Network.APPLOVIN_MAX.getNetworkName();
        } else if (key.equals(networkKey07)) {
            resultKey = Network.UNITY.getNetworkName();
        } else if (key.equals(networkKey09)) {
            resultKey = Network.IRON_SOURCE.getNetworkName();
        } else if (key.equals(networkKey10)) {
            resultKey = Network.ADCOLONY.getNetworkName();
        } else if (key.equals(networkKey11)) {
            resultKey = Network.CHARTBOOST.getNetworkName();
        } else if (key.equals(networkKey12)) {
            resultKey = Network.VUNGLE.getNetworkName();
        } else if (key.equals(networkKey13)) {
            resultKey = Network.DISPLAYIO.getNetworkName();
        } else if (key.equals(networkKey18)) {
            resultKey = Network.INMOBI.getNetworkName();
        } else if (key.equals(networkKey19)) {
            resultKey = Network.FYBER.getNetworkName();
        } else if (key.equals(networkKey20)) {
            resultKey = Network.TOUTIAO.getNetworkName();
        } else if (key.equals(networkKey21)) {
            resultKey = Network.GDT.getNetworkName();
        } else if (key.equals(networkKey23)) {
            resultKey = Network.MARKETPLACE.getNetworkName();
        } else if (key.equals(networkKey25)) {
            resultKey = Network._360.getNetworkName();
        } else if (key.equals(networkKey26)) {
            resultKey = Network._4399.getNetworkName();
        } else if (key.equals(networkKey27)) {
            resultKey = Network.BAIDU.getNetworkName();
        } else if (key.equals(networkKey28)) {
            resultKey = Network.MINTEGRAL.getNetworkName();
        } else if (key.equals(networkKey29)) {
            resultKey = Network.OPPO.getNetworkName();
        } else if (key.equals(networkKey30)) {
            resultKey = Network.VIVO.getNetworkName();
        } else if (key.equals(networkKey31)) {
            resultKey = Network.XIAOMI.getNetworkName();
        } else if (key.equals(networkKey32)) {
            resultKey = Network.CREATIVE.getNetworkName();
        } else if (key.equals(networkKey33)) {
            resultKey = Network.DAP.getNetworkName();
        } else if (key.equals(networkKey34)) {
            resultKey = Network.AMAZON.getNetworkName();
        } else if (key.equals(networkKey35)) {
            resultKey = Network.FLURRY.getNetworkName();
        } else if (key.equals(networkKey36)) {
            resultKey = Network.TAPJOY.getNetworkName();
        } else if (key.equals(networkKey37)) {
            resultKey = Network.NEND.getNetworkName();
        } else if (key.equals(networkKey38)) {
            resultKey = Network.MOBRAIN.getNetworkName();
        } else if (key.equals(networkKey39)) {
            resultKey = Network.ADGENERATION.getNetworkName();
        } else if (key.equals(networkKey40)) {
            resultKey = Network.MAIO.getNetworkName();
        } else if (key.equals(networkKey41)) {
            resultKey = Network.ALIGAMES.getNetworkName();
        } else if (key.equals(networkKey43)) {
            resultKey = Network.TUIA.getNetworkName();
        } else if (key.equals(networkKey45)) {
            resultKey = Network.CRITEO.getNetworkName();
        } else if (key.equals(networkKey46)) {
            resultKey = Network.ZHONGHUI_ADS.getNetworkName();
        } else if (key.equals(networkKey47)) {
            resultKey = Network.TMS.getNetworkName();
        } else if (key.equals(networkKey48)) {
            resultKey = Network.FIVE.getNetworkName();
        } else if (key.equals(networkKey49)) {
            resultKey = Network.KUAISHOU.getNetworkName();
        } else if (key.equals(networkKey50)) {
            resultKey = Network.PANGLE.getNetworkName();
        } else if (key.equals(networkKey51)) {
            resultKey = Network.YKY.getNetworkName();
        } else if (key.equals(networkKey52)) {
            resultKey = Network.IMOBILE.getNetworkName();
        } else if (key.equals(networkKey53)) {
            resultKey = Network.SIGMOB.getNetworkName();
        } else if (key.equals(networkKey54)) {
            resultKey = Network.PREBID.getNetworkName();
        } else if (key.equals(networkKey55)) {
            resultKey = Network.OUPENG.getNetworkName();
        } else if (key.equals(networkKey56)) {
            resultKey = Network.APPNEXUS.getNetworkName();
        } else if (key.equals(networkKey57)) {
            resultKey = Network.IFLY.getNetworkName();
        } else if (key.equals(networkKey58)) {
            resultKey = Network.YOUDAO.getNetworkName();
        } else if (key.equals(networkKey59)) {
            resultKey = Network.ALIBC.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.QTT.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.LINKAI.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.JAD.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.TOPON.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.MEISHU.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.TRADPLUS.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.APPLOVIN_EXCHANGE.getNetworkName();
        } else if (key.equals(StringDecoder.decode("", ""))) {
            resultKey = Network.BIGO.getNetworkName();
        } else {
            // Returned for any non-null key that matched none of the field or inline keys. Unknown
            // input therefore never throws here; it gets this decoded string in place of a Network
            // name.
            resultKey = StringDecoder.decode("", "");
        }
        return resultKey;
    }
}
