// Stand-in for the Yahoo SDK's JSON helpers that PrivacyJsonBuilder calls unqualified.
package unnamed

import org.json.JSONObject

/** Copies the entries of [source] (a JSONObject or a Map) into [target]. */
internal fun merge(target: JSONObject, source: Any?) {
    when (source) {
        is JSONObject -> source.keys().forEach { target.put(it, source.opt(it)) }
        is Map<*, *> -> source.forEach { (k, v) -> if (k != null) target.put(k.toString(), v) }
    }
}

/** Puts [child] under [key] when it has any entry. */
internal fun putObject(parent: JSONObject, key: String, child: JSONObject) {
    if (child.length() > 0) parent.put(key, child)
}
