/*
 * Gives the same content for every source: each companion getter ignores its source and returns
 * the app's label, fixed strings, an icon decoded from R.mipmap.h, or one colour resource.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sweep.ease.app.R

/**
 * Content of the reminder pop-ups for a reminder type (the pop-up's source), and which types were
 * already shown in this run.
 */
class RemindNotifier private constructor() {
    /**
     * Shared through the single instance for the life of the process; nothing here resets it.
     */
    val notifyFlags: MutableMap<Int, Boolean> = HashMap()

    /**
     * The same source string always maps to the same id, so a notification posted under that id
     * can be found again from the string.
     */
    fun getNotificationId(source: String): Int = source.hashCode()

    companion object {
        private val instance = RemindNotifier()

        @JvmStatic
        fun getInstance(): RemindNotifier = instance

        @JvmStatic
        fun getHeadline(context: Context, source: String): CharSequence =
            context.applicationInfo.loadLabel(context.packageManager)

        @JvmStatic
        fun getTitle(context: Context, source: String): CharSequence = context.getString(R.string.a_remind_title)

        @JvmStatic
        fun getFootnote(context: Context, source: String): CharSequence = context.getString(R.string.a_remind_action)

        @JvmStatic
        fun getButtonText(context: Context, source: String): CharSequence = context.getString(R.string.a_remind_title)

        @JvmStatic
        fun getLabel(context: Context, source: String): CharSequence = context.getString(R.string.a_remind_action)

        @JvmStatic
        fun getIconBitmap(context: Context, source: String): Bitmap? =
            BitmapFactory.decodeResource(context.resources, R.mipmap.h)

        @JvmStatic
        fun getColorRes(source: String): Int = R.color.a_remind_button
    }
}
