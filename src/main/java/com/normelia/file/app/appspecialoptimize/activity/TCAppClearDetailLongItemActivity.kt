/*
 * Supplies AppClearDetailBaseActivity with a LongItemGroupAdapter over the grouped items and a
 * plain vertical LinearLayoutManager. The adapter passed to createLayoutManager is not used when
 * building that layout.
 */
package com.normelia.file.app.appspecialoptimize.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ExpandableGroupAdapter
import unnamed.GroupItem
import unnamed.LongItemGroupAdapter

class TCAppClearDetailLongItemActivity: AppClearDetailBaseActivity() {
    override fun createAdapter(groupListData: List<GroupItem>): ExpandableGroupAdapter {
        return LongItemGroupAdapter(this, groupListData, supportFragmentManager)
    }
    override fun createLayoutManager(adapter: ExpandableGroupAdapter?): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }
}
