package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sweep.ease.app.R

/** "Leave this screen?": confirming runs [onConfirm]. */
class ExitDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.exit_title)
            .setPositiveButton(R.string.b_done) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        const val TAG = "exit_dialog"
    }
}
