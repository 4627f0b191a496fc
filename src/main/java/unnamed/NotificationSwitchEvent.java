package unnamed;

/** EventBus event: the notification-bar setting changed; StayService shows or drops its notification. */
public class NotificationSwitchEvent {
}
