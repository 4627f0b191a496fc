/*
 * Screen that lists installed apps for cleaning. onCreate inflates the binding, registers with
 * EventBus and sets up padding and the toolbar. It then launches a coroutine on its own MainScope
 * that loads apps through AppJunkCleaner and binds them to the RecyclerView. A ClearEvent received
 * on the main thread closes the screen when storage permission is missing. onDestroy cancels the
 * scope and unregisters from EventBus.
 */
package com.normelia.file.app.appspecialoptimize.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normelia.file.app.base.ToolBarActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppJunkCleaner
import unnamed.AppsCleanAdapter
import unnamed.AppsCleanBinding
import unnamed.ClearAppItem
import unnamed.ClearEvent
import unnamed.StatusBarUtil
import unnamed.StoragePermissionHelper

class TCAppsCleanListActivity : ToolBarActivity() {
    //region View
    private lateinit var binding: AppsCleanBinding

    private fun populateList(cleanList: List<ClearAppItem>) {
        binding.recyclerView.setAdapter(AppsCleanAdapter(this, cleanList))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    }

    private fun setupViews() {
        findViewById<ViewGroup>(R.id.a3n)!!.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        setupToolBar(findViewById<Toolbar>(R.id.a9h), getString(R.string.fj))
    }
    //endregion

    //region CustomOverrides on Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the setting is already in place while the base class is
        // created.
        setExitDialogEnabled(true)
        super.onCreate(savedInstanceState)
        binding = AppsCleanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this, true)
        // Registered before loadData so that ClearEvents posted while the list loads are received.
        // It is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        setupViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        EventBus.getDefault().unregister(this)
    }

    //endregion

    //region EB
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ClearEvent) {
        if (StoragePermissionHelper.hasStoragePermission(this).not()) {
            finish()
        }
    }


    //endregion
    //region Data
    private fun loadData() {
        scope.launch {
            // 先加载数据
            populateList(AppJunkCleaner.getInstalledApps(this@TCAppsCleanListActivity))
        }
    }
    //endregion
    //region Scope
    private val scope = MainScope()
    //endregion
}
