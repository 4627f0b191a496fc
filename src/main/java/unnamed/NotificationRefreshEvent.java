package unnamed;

/** EventBus event: StayService rebuilds its foreground notification. */
public class NotificationRefreshEvent {
}
