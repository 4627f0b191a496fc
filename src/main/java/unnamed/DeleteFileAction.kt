package unnamed

import android.database.sqlite.SQLiteException
import android.provider.MediaStore
import android.util.Log
import com.normelia.file.data.largefile.base.BaseLargeFile

class DeleteFileAction(
    private val files: MutableList<BaseLargeFile>,
    private var fragment: LargeFileFragment
) : (Int?) -> Unit {

    //ghi đè gọi deleteFile() với giá trị integer bỏ qua
    override fun invoke(integer: Int?) {
        deleteFile(integer)
    }

    //thực hiện xóa các file được chọn
    private fun deleteFile(integer: Int?) {
        for (file in files) {
            file.deleteFile()

            if (fragment.getFileType() == 0 || fragment.getFileType() == 1) {
                try {
                    fragment.context!!.contentResolver.delete(
                        if (fragment.getFileType() == 0) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        StringDecoder.decode("", ""),
                        arrayOf<String?>(file.filePath)
                    )
                } catch (e: SQLiteException) {
                    // a row that the media store does not remove stays; the file is gone already
                    Log.e(LargeFileFragment.TAG, e.toString())
                }
            }
        }
    }
}
