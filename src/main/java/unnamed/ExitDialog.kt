/*
 * The lambda becomes the exit listener, so only Exit runs it; by default it does nothing.
 */
package unnamed

/** The exit question of the feature screens, built with what "Exit" does. */
class ExitDialog(onExit: () -> Unit = {}) : ExitDialogFragment() {
    init {
        setOnExitListener { onExit() }
    }
}
