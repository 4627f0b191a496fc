package unnamed;

/** EventBus event: a permission of the app was granted or taken away (receivers re-check it). */
public class PermissionChangedEvent {
}
