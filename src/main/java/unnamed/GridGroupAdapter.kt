/*
 * Supplies the grid cells of an ExpandableGroupAdapter. Each child cell loads the file at its path
 * into the thumbnail with Glide, and selecting a child hands it, with the adapter's context, to
 * AppJunkCleaner.openFile.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.sweep.ease.app.R
import java.io.File

/** The detail list of picture-like types: a grid of thumbnails per day; a tap opens the file. */
class GridGroupAdapter(context: Context, groups: List<GroupItem>, fragmentManager: FragmentManager) :
    ExpandableGroupAdapter(context, groups, fragmentManager) {

    override fun getChildLayoutId() = R.layout.item_clear_grid

    override fun bindChildViewHolder(holder: ExpandableViewHolder, child: FileItem) {
        Glide.with(getContext()).load(File(child.path)).into(holder.getView(R.id.clear_item_image) as ImageView)
    }

    override fun onChildSelected(child: FileItem) = AppJunkCleaner.openFile(getContext(), child)
}
