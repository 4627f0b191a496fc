/*
 * Clears Glide's memory cache for the whole app, not only the screen's images, and only once the
 * application context exists; Glide expects this call on the main thread.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.normelia.file.MyApplication;

/** When a screen is destroyed: the images held in memory for it are let go (Glide's memory cache). */
public class ResourceReleaser {

    public static void release() {
        Context context = MyApplication.getContext();
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
