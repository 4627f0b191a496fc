package unnamed;

// NotificationListener's name for the one store of intercepted notifications: everything it calls
// (getInstance, the listeners, add, update, getAll, refresh) is NotificationCleanManager's.
public abstract class NotificationDataManager extends NotificationCleanManager {
    private NotificationDataManager() {
    }
}
