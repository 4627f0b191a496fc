/*
 * Posts a NotificationRefreshEvent on the default EventBus; whichever component subscribes does
 * the rebuilding.
 */
package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/** Asks the keep-alive service to rebuild its foreground notification. */
public class RefreshManager {
    private static final RefreshManager INSTANCE = new RefreshManager();
    private Context context;

    public static RefreshManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so calling init from an activity does not hold on to that
        // activity.
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        // Before init, refresh posts nothing.
        if (context != null) {
            EventBus.getDefault().post(new NotificationRefreshEvent());
        }
    }
}
