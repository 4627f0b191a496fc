/*
 * Loads an image address into a view with Glide, skipping empty strings.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageHelper {
    @JvmStatic
    fun load(view: ImageView, url: String) {
        if (url.isNotEmpty()) Glide.with(view).load(url).into(view)
    }
}
