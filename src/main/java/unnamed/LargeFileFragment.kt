package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.sweep.ease.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class LargeFileFragment : Fragment(), LargeFileAdapter.FileActionListener {
    private lateinit var binding: FragmentLargeFileBinding
    private var stats: LargeFileSumData? = null
    private lateinit var adapter: LargeFileAdapter

    // Dữ liệu
    private var fileType = 4
    private var files: MutableList<BaseLargeFile> = ArrayList<BaseLargeFile>()
    private var totalSize: Long = 0
    private var categorySize: Long = 0
    private var selectedSize: Long = 0

    // Trạng thái UI
    private var allSelected = false

    // Vị trí file đang chọn
    private val selectedPositions: HashSet<Int> = HashSet<Int>()

    //khởi tạo fragment, gọi khi fragment được tạo    //Mục đích: Nhận tham số từ Bundle     //Code: Lấy fileType từ arguments, mặc định là 4 khi không có arguments
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    //tạo view cho fragment, gọi khi fragment cần hiển thị giao diện    // Mục đích: Thiết lập UI    //Code: Inflate layout từ binding, trả về root view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLargeFileBinding.inflate(inflater)
        return binding.getRoot()
    }
//// gọi sau khi onCreateView, tại đây khởi tạo view    // Mục đích: Thiết lập logic UI và dữ liệu    //Code: Khởi tạo adapter, quan sát dữ liệu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        observeData()
    }


    private fun readArguments() {
        val args: Bundle? = getArguments()
        if (args != null) {
            fileType = args.getInt(ARG_TYPE)
        } else fileType = 4
    }

    //quan sát dữ liệu từ ScanLiveHolder, cập nhật UI khi dữ liệu thay đổi    //Mục đích: Nhận và hiển thị dữ liệu    //Code: Cập nhật files và stats
    private fun observeData() {

        val resultData: LiveData<LargeFileIndexer.ScanSnapshot>? = ScanLiveHolder.getLiveData()
        if (resultData != null) resultData.observe(
            getViewLifecycleOwner(),
            Observer { data ->

                stats = data.sumData.get(fileType) //lấy LargeFileSumData của loại file từ dữ liệu

                val map = data.largeFiles.get(fileType)
                val categoryFiles: Collection<BaseLargeFile>? =
                    if (map != null) map.values else null
                // the selection follows its files, not their positions in the old list
                val selectedPaths = selectedPositions.map { files.get(it).filePath }
                files = if (categoryFiles != null) ArrayList<BaseLargeFile>(categoryFiles) else ArrayList<BaseLargeFile>()
                if (files.size > 1) files.sortWith(SizeComparator()) //sắp xếp danh sách
                selectedPositions.clear()
                for (i in files.indices) if (files.get(i).filePath in selectedPaths) selectedPositions.add(i)
                selectedSize = selectedPositions.sumOf { files.get(it).fileSize }

                totalSize = 0
                for (sumData in data.sumData.values) totalSize += sumData.totalSize.get()
                categorySize = stats?.totalSize?.get() ?: 0


                updateSizeTexts()
                updateDeleteButton()

                adapter.updateData(files)
            })
    }

    //Thiết lập UI và sự kiện
    private fun setupViews(view: View) {

        adapter = LargeFileAdapter(getContext()!!, ArrayList(), fileType, this@LargeFileFragment, selectedPositions)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))

        //chọn biểu tượng
        val iconRes =
            when (fileType) {
                0 -> R.drawable.p8
                1 -> R.drawable.p6
                2 -> R.drawable.p4
                3 -> R.drawable.p5
                else -> R.drawable.p7
            }
        binding.icon.setImageResource(iconRes)

        updateDeleteButton()

        //sự kiện nút "Chọn tất cả"
        binding.selectAllButton.setOnClickListener { v: View? ->
            allSelected = !allSelected
            selectedSize = 0
            if (allSelected) {
                for (i in files.indices) {
                    selectedPositions.add(i)
                    selectedSize += files.get(i).fileSize
                }
            } else {
                selectedPositions.clear()
            }
            updateSelectAllCheckbox()
            updateDeleteButton()
            adapter.notifyDataSetChanged()
        }

        //sự kiện nút "Xóa"
        binding.deleteButton.setOnClickListener { v: View? ->
            AlertDialog.Builder(getContext()!!)
                .setTitle(R.string.ft)
                .setMessage(R.string.rl)
                .setPositiveButton(
                    getString(R.string.fs),
                    { dialog: DialogInterface, which: Int ->
                        Observable.create<Any?> {
                            deleteSelected()
                        }
                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    })
                .setNegativeButton(
                    getString(com.tapjoy.sdk.R.string.cancel),
                    { dialog: DialogInterface, which: Int -> dialog.dismiss() })
                .create().show()


            //ghi nhận sự kiện theo loại file
            val type =
                when (fileType) {
                    0 -> StringDecoder.decode("", "")
                    1 -> StringDecoder.decode("", "")
                    2 -> StringDecoder.decode("", "")
                    3 -> StringDecoder.decode("", "")
                    4 -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
            AppEventTracker.logEvent(getContext(), type)
        }
    }

    //xóa các file đã chọn và cập nhật giao diện
    private fun deleteSelected() {
        val filesToDelete: MutableList<BaseLargeFile> = ArrayList<BaseLargeFile>()
        for (position in selectedPositions) filesToDelete.add(files.get(position))

        val deleteAction = DeleteFileAction(filesToDelete, this@LargeFileFragment)
        Observable.just<Any?>(1)
            .observeOn(Schedulers.io())
            .subscribe { deleteAction(it as Int?) }

        val deletedSize: Long = selectedSize

        totalSize -= deletedSize
        categorySize -= deletedSize

        updateSizeTexts()

        val resultMessage: String = getString(R.string.jz, FileSizeFormatter.formatSize(selectedSize))
        Toast.makeText(getContext(), resultMessage, Toast.LENGTH_SHORT).show()

        openResultScreen(resultMessage)

        resetSelection()

        updateSelectAllCheckbox()
        updateDeleteButton()

        for (file in filesToDelete) files.remove(file)
        adapter.updateData(files)
    }


    private fun updateSizeTexts() {
        val categorySizeFormatted: Array<String?> =
            FileSizeFormatter.formatParts(categorySize)
        binding.categoryValue.setText(categorySizeFormatted[0])
        binding.categoryUnit.setText(categorySizeFormatted[1])

        binding.summary.setText(
            String.format(getString(R.string.k4), FileSizeFormatter.formatSize(totalSize))
        )
    }

    private fun resetSelection() {
        selectedSize = 0
        selectedPositions.clear()
        allSelected = false
    }


    private fun openResultScreen(message: String?) {
        if (!ActivityChecker.isInvalid(getActivity())) {
            val intent: Intent = Intent(getActivity(), ResultActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            startActivity(intent)
        }
    }

    private fun updateDeleteButton() {
        binding.deleteButton.setText(
            getString(R.string.jy, FileSizeFormatter.formatSize(selectedSize))
        )
        binding.deleteButton.setEnabled(selectedSize > 0)
    }

    override fun onSelectionChanged(isSelected: Boolean, position: Int) {
        if (isSelected) {
            selectedSize += files.get(position).fileSize
        } else {
            selectedSize -= files.get(position).fileSize
        }

        updateDeleteButton()

        if (selectedPositions.isEmpty()) {
            allSelected = false
            updateSelectAllCheckbox()
        }
    }

    //nhận sự kiện khi người dùng nhấn vào file
    override fun onFileClicked(file: BaseLargeFile) {
        val bottomDialog: DialogFragment = FileInfoDialogFragment.newInstance(file)
        val fragmentManager = getFragmentManager()
        if (fragmentManager != null) {
            bottomDialog.show(fragmentManager, TAG)
        }
    }

    private fun updateSelectAllCheckbox() {
        binding.selectAllCheckbox.setChecked(allSelected)
    }


    fun getFileType(): Int {
        return fileType
    }

    companion object {
        private val ARG_TYPE: String = StringDecoder.decode("", "")
        val TAG: String = LargeFileFragment::class.java.getSimpleName()

        //tạo fragment với loại file
        fun newInstance(type: Int): LargeFileFragment {
            val frag: LargeFileFragment = LargeFileFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            frag.setArguments(args)
            return frag
        }
    }

}
