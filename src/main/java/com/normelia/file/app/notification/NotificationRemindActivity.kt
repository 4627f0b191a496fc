package com.normelia.file.app.notification

import android.os.Bundle
import com.normelia.file.app.base.ToolBarActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppEventTracker
import unnamed.NotificationRemindBinding
import unnamed.SceneController
import unnamed.StatusBarUtil
import unnamed.StringDecoder

class NotificationRemindActivity : ToolBarActivity() {
    companion object {
        /**
         * Each key names one stored scene state. The keys are read and written through
         * SceneController and are also appended to the logged switch event name.
         */
        private val KEY_FIRST = StringDecoder.decode("", "")
        private val KEY_SECOND = StringDecoder.decode("", "")
        private val KEY_THIRD = StringDecoder.decode("", "")
        private val KEY_FOURTH = StringDecoder.decode("", "")
        private val KEY_SECOND_LINKED = StringDecoder.decode("", "")
        private val KEY_FOURTH_LINKED = StringDecoder.decode("", "")
    }

    /**
     * The activity owns this main-thread scope and cancels it in onDestroy, so a state load still
     * running can't touch the views after the activity is gone.
     */
    private val scope = MainScope()
    private lateinit var binding: NotificationRemindBinding
    /**
     * Order matters: updateInfo pairs the value read for prefKeys[i] with the switch at the same
     * index. For example, index 4 (KEY_SECOND_LINKED) drives secondLinkedSwitch.
     */
    private val prefKeys = arrayListOf(KEY_FIRST, KEY_SECOND, KEY_THIRD, KEY_FOURTH, KEY_SECOND_LINKED, KEY_FOURTH_LINKED)
    /**
     * This is true only while updateInfo copies stored states into the switches, so
     * saveSwitchState ignores the listener calls those assignments trigger.
     */
    private var applyingStates = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        binding = NotificationRemindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this, true)
        AppEventTracker.logPageView(this, StringDecoder.decode("", ""))
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun initViews() {
        setupToolBar(binding.toolbar, getString(R.string.notification_remind_title))
        val headerHeight = StatusBarUtil.getStatusBarHeight(this)
        // Pushes the top content down by the status bar height, because onCreate makes the status
        // bar transparent.
        binding.topContainer.setPadding(0, headerHeight, 0, 0)
        // The listeners below are attached before the background read finishes and the states are
        // applied, so the applyingStates flag is needed to keep those states from being saved
        // back.
        updateInfo()

        binding.firstSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_FIRST, checked)
        }

        binding.secondSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_SECOND, checked)
            // Setting isChecked fires the linked switch's listener only when the value actually
            // changes, and that listener then saves KEY_SECOND_LINKED too.
            binding.secondLinkedSwitch.isChecked = checked // 同步修改关联的开关
        }

        binding.thirdSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_THIRD, checked)
        }

        binding.fourthSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_FOURTH, checked)
            binding.fourthLinkedSwitch.isChecked = checked // 同步修改关联的开关
        }

        binding.secondLinkedSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_SECOND_LINKED, checked)
        }

        binding.fourthLinkedSwitch.setOnCheckedChangeListener { _, checked ->
            saveSwitchState(KEY_FOURTH_LINKED, checked)
        }
    }

    private fun updateInfo() {
        val enabledList = ArrayList<Boolean>()
        // This list matches the order of prefKeys. Setting secondSwitch here also mirrors its
        // value into secondLinkedSwitch, but the linked switches come later in the list, so their
        // own stored values overwrite that mirror.
        val switchViews = arrayListOf(
            binding.firstSwitch,
            binding.secondSwitch,
            binding.thirdSwitch,
            binding.fourthSwitch,
            binding.secondLinkedSwitch,
            binding.fourthLinkedSwitch,
        )
        scope.launch {
            // 在后台读取开关状态，再回到当前线程更新界面
            withContext(Dispatchers.IO) {
                prefKeys.forEach {
                    enabledList.add(SceneController.isSceneEnabled(it))
                }
            }
            applyingStates = true
            enabledList.forEachIndexed { index, enabled ->
                switchViews[index].isChecked = enabled
            }
            applyingStates = false
        }
    }

    private fun saveSwitchState(key: String, enabled: Boolean) {
        // While stored states are being applied, nothing is logged or written, so loading the
        // screen never rewrites the stored states.
        if (applyingStates) return // the stored states being shown, not a user's change
        AppEventTracker.logSwitch(
            this,
            StringDecoder.decode("", "") + key,
            enabled.toString()
        )
        SceneController.setSceneEnabled(key, enabled)
    }
}
