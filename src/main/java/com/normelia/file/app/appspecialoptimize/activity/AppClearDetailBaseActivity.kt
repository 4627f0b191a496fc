/*
 * Shows one category of app junk files, picked by an intent extra, as expandable groups and
 * deletes the files the user checks. initData reads that category's list from AppClearDataStore
 * and turns it into groups through ClearDataLoader, while subclasses supply the adapter and layout
 * manager. Each check change goes through the adapter's groups-changed callback, which rebuilds
 * selectedItems and selectedSize for the clean button. Cleaning plays a looping Lottie animation
 * and deletes on IO while a four-second timer runs. It then opens ResultActivity, rebuilds the
 * list and writes the shortened list back to the store.
 */
package com.normelia.file.app.appspecialoptimize.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieComposition
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.sp.ResultActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.ActivityChecker
import unnamed.ActivityAppClearDetailBinding
import unnamed.AppClearDataStore
import unnamed.AppJunkCleaner
import unnamed.ClearDataLoader
import unnamed.AppEventTracker
import unnamed.ExitEvent
import unnamed.ExpandableGroupAdapter
import unnamed.FileItem
import unnamed.FileSizeFormatter
import unnamed.GroupItem
import unnamed.StatusBarUtil
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * Subclasses decide only how the groups are shown, through createAdapter and createLayoutManager;
 * loading, selection and deletion all happen here.
 */
abstract class AppClearDetailBaseActivity :
    ToolBarActivity()  {

    private lateinit var binding: ActivityAppClearDetailBinding

    /**
     * Category key that picks both the toolbar title and this screen's list in AppClearDataStore;
     * initView replaces it from the intent and falls back to apkType.
     */
    private var clearType: String = AppJunkCleaner.apkType
    /**
     * Rebuilt from scratch on every groups-changed callback; deleteChooseFile deletes exactly
     * these items.
     */
    private var selectedItems: MutableList<FileItem> = mutableListOf()
    /**
     * Sum of item.size over the checked items; the clean button opens the confirm dialog only when
     * this is above zero.
     */
    private var selectedSize: Long = 0

    private var sourceTag: String = ""

    /**
     * Main-thread scope for the UI work in initData and startDeleteResult; it is cancelled in
     * onDestroy.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        binding = ActivityAppClearDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // initView must run before the tracking call below, because it is what sets sourceTag from
        // the intent.
        initView()
        initData()
        AppEventTracker.trackEvent(this, StringDecoder.decode("", ""), sourceTag)
        ensureAd()
    }

    private fun ensureAd() {
        if (!ActionLogger.isReady(applicationContext, StringDecoder.decode("", ""))) {
            ActionLogger.prepare(applicationContext, StringDecoder.decode("", ""))
        }
    }

    private fun initView() {
        val intent = intent
        if (intent != null) {
            // Both extras are optional, and a missing one keeps the field's default.
            clearType = intent.getStringExtra(AppJunkCleaner.typeExtraKey()) ?: AppJunkCleaner.apkType
            sourceTag = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        }
        findViewById<ViewGroup>(R.id.a3n)!!.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        // Any category other than these four gets an empty toolbar title.
        val name = when (clearType) {
            AppJunkCleaner.apkType -> getString(R.string.jm)
            AppJunkCleaner.cacheType -> getString(R.string.s1)
            AppJunkCleaner.adType -> getString(R.string.ip)
            AppJunkCleaner.logType -> getString(R.string.du)
            else -> ""
        }

        setupToolBar(binding.toolbar, name)
        binding.cleanButton.setOnClickListener {
            if (selectedSize > 0) {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle(R.string.ft)
                dialog.setMessage(R.string.rl)
                // Confirming calls cleanSelectedFiles on the main thread, where showLottie changes
                // views.
                dialog.setPositiveButton(getString(R.string.fs)) { _, _ ->
                    Completable.fromAction {
                        cleanSelectedFiles()
                    }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                }
                dialog.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                dialog.create().show()
            } else {
                ToastHelper.show(this, getString(R.string.oz))
            }
        }
    }

    private fun cleanSelectedFiles() {
        showLottie()
        CoroutineScope(Dispatchers.IO).launch {
            // typeItems is the list object held in the store's map, so deleteChooseFile removes
            // deleted items from it in place before startDeleteResult saves it.
            val typeItems = AppClearDataStore.clearData.value?.get(clearType)
            // Both jobs start at once, and the result screen waits for the later of them, so a
            // deletion that takes one second still shows the animation for four seconds.
            val timerJob = async { waitFourSeconds() }
            val deleteJob = async { deleteChooseFile(typeItems) }
            if (!timerJob.await()) return@launch
            val rawGroups = deleteJob.await()
            startDeleteResult(rawGroups, typeItems)
        }
    }

    private suspend fun waitFourSeconds(): Boolean {
        delay(4000)
        return true
    }

    private fun setupAdapter(groupList: List<GroupItem>) {
        val adapter = createAdapter(groupList)
        binding.recyclerView.layoutManager = createLayoutManager(adapter)
        // Tapping a group header toggles that group between expanded and collapsed.
        adapter?.setOnGroupClickListener { adapter, _, groupPosition ->
            val expandableAdapter = (adapter as ExpandableGroupAdapter)
            if (expandableAdapter.isGroupExpanded(groupPosition)) {
                expandableAdapter.collapseGroup(groupPosition)
            } else {
                expandableAdapter.expandGroup(groupPosition)
            }
        }
        binding.recyclerView.adapter = adapter
        // Example: with checked children of sizes 1000 and 2500 in any groups, selectedSize
        // becomes 3500 and the button shows the label plus the formatted 3500.
        adapter?.setOnGroupsChangedListener(object : ExpandableGroupAdapter.OnGroupsChangedListener {
            override fun onGroupsChanged(groupList: List<GroupItem>) {
                selectedSize = 0
                selectedItems = mutableListOf()
                for (group in groupList) {
                    for (item in group.children) {
                        if (item.isChecked) {
                            selectedSize += item.size
                            selectedItems.add(item)
                        }
                    }
                }
                binding.cleanButton.text = getString(R.string.fw) + " " + FileSizeFormatter.formatSize(selectedSize)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // The animation repeats infinitely, so it is stopped here in case the activity closes
        // while cleaning.
        binding.lottieView?.cancelAnimation()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(event: ExitEvent) {
        // Finishes only when ActivityChecker does not report this activity as invalid.
        if (!ActivityChecker.isInvalid(this)) {
            finish()
        }
    }

    private fun initData() {
        scope.launch {
            val clearTotalData = AppClearDataStore.clearData.value
            val clearData = clearTotalData?.get(clearType)
            // A null category list is passed to loadGroups unchanged.
            val groupData = ClearDataLoader.loadGroups(this@AppClearDetailBaseActivity, clearData)
            setupAdapter(groupData)
        }
    }

    /**
     * May return null, and setupAdapter then attaches no listeners and leaves the RecyclerView
     * without an adapter.
     */
    abstract fun createAdapter(groupListData: List<GroupItem>): ExpandableGroupAdapter?

    abstract fun createLayoutManager(adapter: ExpandableGroupAdapter?): RecyclerView.LayoutManager

    private suspend fun startDeleteResult(
        groupData: List<GroupItem>,
        remainingItems: MutableList<FileItem>?
    ) {
        val intent = Intent(this@AppClearDetailBaseActivity, ResultActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Request code 12345 is the one onActivityResult checks for.
        startActivityForResult(intent, 12345)
        // ResultActivity is launched first, and the list here is restored one second later behind
        // it.
        delay(1000)
        scope.launch {
            binding.listPanel.visibility = View.VISIBLE
            binding.lottieView?.visibility = View.GONE
            binding.lottiePanel?.visibility = View.GONE
            binding.lottieView?.cancelAnimation()
            // A new map is assigned instead of the old one being edited, so the store receives a
            // different map instance.
            val toSaveMap = HashMap<String, MutableList<FileItem>>()
            val allTypes = AppClearDataStore.clearData.value
            setupAdapter(groupData)
            selectedSize = 0
            binding.cleanButton.text = getString(R.string.fw) + " " + FileSizeFormatter.formatSize(selectedSize)
            // Copy the cache, putting the remaining items in place of this type's list
            if (allTypes != null) {
                for (entry in allTypes.entries) {
                    if (!TextUtils.equals(entry.key, clearType)) {
                        toSaveMap[entry.key] = entry.value
                    } else {
                        // This type's entry is replaced only when the store already holds that
                        // key; other entries are carried over as they are.
                        toSaveMap[clearType] = remainingItems!!
                    }
                }
            }
            AppClearDataStore.clearData.value = toSaveMap
            AppEventTracker.trackEvent(this@AppClearDetailBaseActivity, StringDecoder.decode("", ""), sourceTag)
        }
    }

    private suspend fun deleteChooseFile(items: MutableList<FileItem>?): List<GroupItem> {
        return withContext(Dispatchers.IO) {
            for (item in selectedItems) {
                // An item leaves the stored list only when deleteFile reports success, so items
                // that fail to delete stay listed.
                if (AppJunkCleaner.deleteFile(item.path)) {
                    if (items!!.contains(item)) {
                        items.remove(item)
                    }
                }
            }
            // Groups are rebuilt from what remains in the list, and startDeleteResult shows them.
            ClearDataLoader.loadGroups(this@AppClearDetailBaseActivity, items)
        }
    }

    private fun showLottie() {
        val composition: LottieComposition? =
            LottieComposition.Factory.fromFileSync(this@AppClearDetailBaseActivity, StringDecoder.decode("", ""))
        // Without a composition the list panel stays visible, but the cleaning still goes on.
        if (composition == null) return
        binding.lottieView.setComposition(composition)
        // Loops until startDeleteResult or onDestroy cancels it.
        binding.lottieView.repeatCount = ValueAnimator.INFINITE
        binding.lottieView.playAnimation();
        binding.listPanel.visibility = View.GONE
        binding.lottiePanel.visibility = View.VISIBLE
        binding.lottieView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ensureAd runs again when the user comes back from the ResultActivity screen launched by
        // startDeleteResult.
        if (requestCode == 12345) {
            ensureAd()
        }
    }
}
