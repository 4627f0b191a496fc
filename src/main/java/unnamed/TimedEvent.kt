/*
 * Base for events stamped with a millisecond time and serialized to JSON; subclasses name the type
 * and extend toJson.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

internal abstract class TimedEvent(
        // 事件的毫秒时间戳。
        private val timestamp: Long = System.currentTimeMillis()
) {
    abstract val typeName: String
    abstract val isActive: Boolean

    @Throws(JSONException::class)
    open fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("t", timestamp)
        return json
    }
}
