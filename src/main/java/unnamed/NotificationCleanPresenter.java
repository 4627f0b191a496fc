/*
 * Reads from NotificationCleanManager and pushes the results to the attached
 * NotificationCleanView. The clean button is shown only while the store holds notifications.
 */
package unnamed;

import android.content.Context;

import com.normelia.file.data.db.notificationcleaner.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

// Presenter of NotificationCleanerActivity over NotificationCleanManager.
public class NotificationCleanPresenter implements NotificationCleanActions {
    private final Context context;
    private NotificationCleanView view;
    private boolean guideShown;

    public NotificationCleanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(NotificationCleanView view) {
        this.view = view;
    }

    // Loads the intercepted notifications; without listener access it opens the guide (once).
    @Override
    public void loadNotifications() {
        // guideShown lives as long as this presenter, so a new presenter can open the guide again;
        // the list still loads when access is missing.
        if (!guideShown && !PermissionChecks.hasNotificationAccess(context)) {
            guideShown = true;
            view.openNotificationGuide();
        }
        List<NotificationInfo> list = NotificationCleanManager.getInstance(context).getAll();
        view.showNotifications(list);
        view.setCleanButtonVisible(!list.isEmpty());
    }

    @Override
    public void cleanAll() {
        NotificationCleanManager.getInstance(context).removeAll();
        // The view is cleared directly rather than reloaded, since removeAll leaves nothing to
        // fetch.
        view.showNotifications(new ArrayList<>());
        view.setCleanButtonVisible(false);
    }

    @Override
    public void removeNotificationAt(int position) {
        // The item is taken from the view before removal, so position must index the view's
        // current list.
        NotificationInfo info = view.getNotification(position);
        NotificationCleanManager.getInstance(context).removeNotification(info);
        view.removeNotification(info);
        // Rereads the whole store to decide whether the last notification is gone.
        if (NotificationCleanManager.getInstance(context).getAll().isEmpty()) {
            view.setCleanButtonVisible(false);
        }
    }
}
