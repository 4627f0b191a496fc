// Stand-ins for kotlinx.coroutines.flow internals as the copied StateFlowSlot uses them: AbstractSharedFlowSlot
// (FlowSlotBase), StateFlowImpl (StateFlowSource, a type only), the slot's NONE/PENDING symbols (SlotStates)
// and the empty resume array (SlotResumes).
package unnamed

import kotlin.coroutines.Continuation

abstract class FlowSlotBase<F> {
    abstract fun allocate(flow: F): Boolean

    abstract fun free(flow: F): Array<Continuation<Unit>?>
}

class StateFlowSource<T>

object SlotStates {
    private val NONE = Symbol("NONE")
    private val PENDING = Symbol("PENDING")

    fun idle(): Any = NONE

    fun pending(): Any = PENDING
}

object SlotResumes {
    @JvmField
    val EMPTY: Array<Continuation<Unit>?> = arrayOfNulls(0)
}
