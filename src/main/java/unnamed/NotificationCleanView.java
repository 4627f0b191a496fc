/*
 * Screen operations the presenter drives; getNotification turns a list position into its
 * NotificationInfo so that removal can work by position.
 */
package unnamed;

import com.normelia.file.data.db.notificationcleaner.NotificationInfo;

import java.util.List;

// What NotificationCleanPresenter asks of the notification cleaner screen.
public interface NotificationCleanView {
    void setCleanButtonVisible(boolean show);

    void openNotificationGuide();

    void removeNotification(NotificationInfo info);

    NotificationInfo getNotification(int pos);

    void showNotifications(List<NotificationInfo> notifications);
}
