/*
 * postDelayed queues tasks on one static main-looper Handler. Because every caller shares that
 * handler, release also drops tasks queued by other screens. setTitle passes the title straight to
 * the toolbar.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

/** Main-thread posting (dropped all at once by {@link #release()}) and toolbar titles. */
public class UiHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Drops every task still waiting to run. */
    public static void release() {
        // A null token matches every pending callback and message on this handler.
        MAIN.removeCallbacksAndMessages(null);
    }

    public static void setTitle(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
    }
}
