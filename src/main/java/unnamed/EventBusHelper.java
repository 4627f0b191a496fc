/*
 * get and getInstance both return EventBus.getDefault(), so registrations and posts through either
 * meet on the same bus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot EventBus's default bus. */
public class EventBusHelper {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus get() {
        return getInstance();
    }
}
