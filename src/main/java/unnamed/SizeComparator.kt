package unnamed

import com.normelia.file.data.largefile.base.BaseLargeFile

internal class SizeComparator : Comparator<BaseLargeFile> {
    //so sánh 2 file để sắp xếp theo kích thước giảm dần    // Mục đích: Đảm bảo file lớn hiển thị trước
    override fun compare(a: BaseLargeFile, b: BaseLargeFile): Int {
        return java.lang.Long.compare(b.fileSize, a.fileSize)
    }
}
