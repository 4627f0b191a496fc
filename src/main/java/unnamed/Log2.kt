package unnamed

import android.util.Log

object Log2 {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
