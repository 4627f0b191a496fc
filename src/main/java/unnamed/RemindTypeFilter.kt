/*
 * Keeps only the remind types whose PrefsStore boolean is true and logs each one it keeps. Input
 * order and duplicates carry over into the result.
 */
package unnamed

import android.util.Log

object RemindTypeFilter {
    private var tag = StringDecoder.decode("", "")

    @JvmStatic
    fun filterEnabled(configRemindTypeList: List<String>): List<String> {
        val remindTypeList = arrayListOf<String>()

        for (remindType in configRemindTypeList) {
            if (isEnabled(remindType)) {
                Log.d(tag, StringDecoder.decode("", "") + remindType)
                remindTypeList.add(remindType)
            }
        }

        return remindTypeList
    }

    @JvmStatic
    fun isEnabled(key: String): Boolean {
        // The lookup passes true as its default value.
        return PrefsStore.getInstance().getBoolean(key, true)
    }
}
