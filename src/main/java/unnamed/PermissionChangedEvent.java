package unnamed;

/** EventBus event: a runtime permission may have changed (the screens check it again). */
public class PermissionChangedEvent {
}
