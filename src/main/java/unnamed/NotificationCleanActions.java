/*
 * NotificationCleanPresenter's other methods all report to the view set by attachView, so
 * attachView must come first.
 */
package unnamed;

// The notification cleaner screen's presenter: loadNotifications loads the list, cleanAll cleans them all,
// removeNotificationAt(position) removes the row at position.
public interface NotificationCleanActions {
    void attachView(NotificationCleanView view);

    void loadNotifications();

    void cleanAll();

    void removeNotificationAt(int position);
}
