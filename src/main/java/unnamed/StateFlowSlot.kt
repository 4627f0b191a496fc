/*
 * A per-collector slot that signals a change in a state flow, holding everything in one atomically
 * updated field. allocate claims a free slot and marks it idle. wakeUp either records a pending
 * signal or resumes a suspended await. tryTakeSignal consumes a pending signal and resets the slot
 * to idle. free returns the slot to null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class StateFlowSlot : FlowSlotBase<StateFlowSource<*>>() {
    /*
     * null while the slot is free; otherwise SlotStates.idle(), SlotStates.pending(),
     * or the continuation of a suspended await().
     */
    @Volatile
    private var _state: Any? = null

    override fun allocate(flow: StateFlowSource<*>): Boolean {
        // A slot that already holds any state is in use, so allocation fails without changing it.
        if (STATE_UPDATER.get(this) != null) return false
        STATE_UPDATER.set(this, SlotStates.idle())
        return true
    }

    override fun free(flow: StateFlowSource<*>): Array<Continuation<Unit>?> {
        STATE_UPDATER.set(this, null) // Drop state
        return SlotResumes.EMPTY
    }

    suspend fun await() {
        suspendCancellableCoroutine<Unit> sc@{ cont ->
            if (STATE_UPDATER.compareAndSet(this, SlotStates.idle(), cont)) return@sc
            // The CAS fails when a signal is already pending, so the caller resumes at once. The
            // pending marker stays in place until tryTakeSignal clears it.
            cont.resume(Unit)
        }
    }

    fun wakeUp() {
        while (true) {
            val state = _state
            if (state == null) return // slot is free --> nothing to do
            if (state === SlotStates.pending()) return // already has pending signal
            if (state === SlotStates.idle()) { // not pending
                if (!STATE_UPDATER.compareAndSet(this, state, SlotStates.pending())) continue
                return // successful deposited signal
            }
            // Any other state is a suspended continuation. Resetting to idle first ensures that
            // only one concurrent waker resumes it.
            if (!STATE_UPDATER.compareAndSet(this, state, SlotStates.idle())) continue
            (state as Continuation<Unit>).resume(Unit)
            return
        }
    }

    fun tryTakeSignal(): Boolean {
        // Example: a pending state returns true, while an idle state or a stored continuation
        // returns false. Either way the slot is left idle. A freed (null) slot makes the assertion
        // throw.
        val oldState = STATE_UPDATER.getAndSet(this, SlotStates.idle())!!
        return oldState === SlotStates.pending()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowSlot::class.java, Any::class.java, "_state"
        ) as AtomicReferenceFieldUpdater<StateFlowSlot, Any?>
    }
}
