/*
 * Shows a yes/no AlertDialog. Exit calls the listener if one is set. Cancel only closes the
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sweep.ease.app.R

/** Asks before leaving a feature screen; "Exit" calls the exit listener. */
open class ExitDialogFragment : DialogFragment() {

    fun interface OnExitListener {
        fun onExit()
    }

    /**
     * When no listener is set, Exit just closes the dialog.
     */
    private var exitListener: OnExitListener? = null

    fun setOnExitListener(listener: OnExitListener?) {
        exitListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.a_exit_message)
            .setPositiveButton(R.string.a_exit_button) { _, _ -> exitListener?.onExit() }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        // JvmStatic lets Java call ExitDialogFragment.newInstance() directly.
        @JvmStatic
        fun newInstance(): ExitDialogFragment = ExitDialogFragment()
    }
}
