/*
 * Shows a dialog with the name, date, size and path of one BaseLargeFile. Callers build it through
 * newInstance, which puts the file into the argument bundle. onViewCreated reads the file back
 * from the arguments and fills the binding that onCreateView inflated, so onCreateView has to run
 * first. onResume sets the window to 280 dp wide and lets its height follow the content. A missing
 * file or field shows as empty text, a size of zero, or the epoch date.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.normelia.file.utils.DeviceUtils
import com.sweep.ease.app.R
import java.text.DateFormat
import java.util.Date

class FileInfoDialogFragment : DialogFragment() {
    private var largeFile: BaseLargeFile? = null

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var binding: DialogFileInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ly)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DialogFileInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Assumes that both the dialog and its window are non-null. Assigning the edited
        // attributes back below applies the new size.
        val layoutParams = dialog!!.window!!.attributes
        layoutParams.width = DeviceUtils.dpToPx(context, 280f)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, StringDecoder.decode("", ""))
        super.onViewCreated(view, savedInstanceState)
        largeFile = arguments?.getParcelable(KEY_FILE)
        binding.fileName.text = largeFile?.name
        // A null file or timestamp falls back to 0L, which is shown as the epoch date in the
        // default locale's date format.
        binding.fileDate.text = DateFormat.getDateInstance().format(Date(largeFile?.timestamp ?: 0L))
        binding.fileSize.text = FileSizeFormatter.formatSize(largeFile?.fileSize ?: 0L)
        binding.filePath.text = largeFile?.filePath ?: ""
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.deleteButton.setOnClickListener {
            largeFile?.openFile(context!!)
            dismiss()
        }
    }

    companion object {
        private val KEY_FILE = StringDecoder.decode("", "")
        private val TAG = FileInfoDialogFragment::class.java.simpleName
        fun newInstance(largeFile: BaseLargeFile): FileInfoDialogFragment {
            val fragment = FileInfoDialogFragment()
            val args = Bundle()
            args.putParcelable(StringDecoder.decode("", ""), largeFile)
            fragment.arguments = args
            return fragment
        }
    }
}
