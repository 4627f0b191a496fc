/*
 * Builds one JSON object of privacy data for the YASAds SDK. buildConsentJson adds an entry for
 * each item from YASAds.n(), keyed by its name, with its params under pub. It then passes the
 * gdpr, ccpa and coppa section objects from the private helpers to merge. Each helper nests a pub
 * object under its section key and sets a flag only when com.yahoo.ads.d.a returns true for that
 * key; otherwise pub stays empty.
 */
package unnamed

import com.yahoo.ads.YASAds
import org.json.JSONException
import org.json.JSONObject

object PrivacyJsonBuilder {
    private fun gdprData(): JSONObject {
        val containerObject = JSONObject()
        val attributesObject = JSONObject()
        val sdkObject = JSONObject()
        val pubObject = JSONObject()
        // putOpt adds the key only for a non-null value, so ipInScope can be missing.
        sdkObject.putOpt("ipInScope", YASAds.q())
        if (com.yahoo.ads.d.a("com.yahoo.ads.core", "gdprApplies", false)) {
            pubObject.put("inScope", true)
        }
        putObject(attributesObject, "sdk", sdkObject)
        putObject(attributesObject, "pub", pubObject)
        putObject(containerObject, "gdpr", attributesObject)
        return containerObject
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun buildConsentJson(): JSONObject {
        val consentObject = JSONObject()
        // If two items share a name, the later put replaces the earlier entry.
        for (item in YASAds.n()) {
            val itemObject = JSONObject()
            val attributesObject = JSONObject()
            merge(attributesObject, item.params())
            itemObject.put("pub", attributesObject)
            consentObject.put(item.name(), itemObject)
        }
        merge(consentObject, gdprData())
        merge(consentObject, ccpaData())
        merge(consentObject, coppaData())
        return consentObject
    }

    private fun ccpaData(): JSONObject {
        val containerObject = JSONObject()
        val attributesObject = JSONObject()
        val pubObject = JSONObject()
        if (com.yahoo.ads.d.a("com.yahoo.ads.core", "ccpaApplies", false)) {
            pubObject.put("inScope", true)
        }
        putObject(attributesObject, "pub", pubObject)
        putObject(containerObject, "ccpa", attributesObject)
        return containerObject
    }

    private fun coppaData(): JSONObject {
        val containerObject = JSONObject()
        val attributesObject = JSONObject()
        val pubObject = JSONObject()
        if (com.yahoo.ads.d.a("com.yahoo.ads.core", "coppaApplies", false)) {
            // Unlike gdpr and ccpa, coppa uses the key applies rather than inScope.
            pubObject.put("applies", true)
        }
        putObject(attributesObject, "pub", pubObject)
        putObject(containerObject, "coppa", attributesObject)
        return containerObject
    }
}
