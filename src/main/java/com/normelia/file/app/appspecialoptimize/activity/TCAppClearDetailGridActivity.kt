/*
 * Supplies AppClearDetailBaseActivity with a GridGroupAdapter over the grouped items and the
 * fragment manager. It also supplies a GroupedGridLayoutManager built with 4 and that same
 * adapter.
 */
package com.normelia.file.app.appspecialoptimize.activity

import androidx.recyclerview.widget.RecyclerView
import com.normelia.file.app.headeritem.layoutmanager.GroupedGridLayoutManager
import unnamed.ExpandableGroupAdapter
import unnamed.GridGroupAdapter
import unnamed.GroupItem

class TCAppClearDetailGridActivity : AppClearDetailBaseActivity() {
    override fun createAdapter(groupListData: List<GroupItem>): ExpandableGroupAdapter {
        return GridGroupAdapter(this, groupListData, supportFragmentManager)
    }
    override fun createLayoutManager(adapter: ExpandableGroupAdapter?): RecyclerView.LayoutManager {
        return GroupedGridLayoutManager(this, 4, adapter)
    }
}
