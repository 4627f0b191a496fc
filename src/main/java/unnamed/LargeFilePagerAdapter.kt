/*
 * Builds one page per entry of BaseLargeFile.fileTypes and titles it from large_file_tabs at the
 * same index, so that array needs at least as many entries. Only the visible page is resumed; the
 * others stay started.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.sweep.ease.app.R

/** The large-file screens' pages: one LargeFileFragment per kind of file. */
class LargeFilePagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = context.resources.getStringArray(R.array.large_file_tabs)

    override fun getCount(): Int = BaseLargeFile.fileTypes.size

    override fun getItem(position: Int): Fragment = LargeFileFragment.newInstance(BaseLargeFile.fileTypes[position])

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
