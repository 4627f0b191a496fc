/*
 * Singleton State whose toString gives the label Active.
 */
package unnamed

internal object ActiveState : State {
    override fun toString() = "Active"
}
