/*
 * Builds an OK/Cancel alert in onCreateDialog and passes the user's choice once to the onResult
 * given at construction.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sweep.ease.app.R

// Asks consent before the security scan; tells onResult(true) on OK, onResult(false) on Cancel or Back.
class PermissionDialog(private val onResult: (Boolean) -> Unit = {}) : DialogFragment() {
    // The button handlers and onCancel can both reach answer, and only the first call is passed
    // on.
    private var answered = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.d_scan_consent)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .create()

    // Back cancels the dialog without pressing a button, so this path reports false as well.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        answer(false)
    }

    private fun answer(granted: Boolean) {
        if (!answered) {
            answered = true
            onResult(granted)
        }
    }
}
