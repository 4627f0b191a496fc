package unnamed;

/** The event bus under another name: {@link EventBusHelper}. */
public class EventHub extends EventBusHelper {
}
