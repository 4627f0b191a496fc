/*
 * A default onChanged forwards to updateUninstallState. An implementer writes only that one method
 * and can still be registered wherever a ListChangeListener is expected.
 */
package unnamed;

/** The uninstall queue changed: the same event as ListChangeListener.onChanged. */
public interface UninstallStateCallback extends ListChangeListener {
    void updateUninstallState();

    @Override
    default void onChanged() {
        updateUninstallState();
    }
}
