// Stand-in for kotlinx.coroutines' NotCompleted marker as the copied fragment names it (State).
package unnamed

internal interface State
