/*
 * Base activity that requests portrait orientation on every release except API 26, can lay the
 * window out behind a transparent status bar, and ties a main-thread coroutine scope to its
 * lifetime, cancelled in onDestroy. A stopped flag is kept from onStart and onStop so that back
 * and up navigation are ignored while stopped or finishing. When the concrete activity's
 * localClassName is in hostCallbackClassNames, onCreate notifies the AppContext callbacks, and
 * back presses go to them instead of the default handling unless setBackInterceptEnabled(false)
 * was called.
 */
package com.android.optimise.go.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.noober.background.BackgroundLibrary
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.AppContext

open class KTBaseActivity() : AppCompatActivity(), CoroutineScope {

    private var immersive: Boolean = false
    private var stopped: Boolean = false

    /**
     * Delegates to scope, so coroutines launched from subclasses run on the main dispatcher and
     * are stopped by the cancel() in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    protected open fun setImmersiveMode(enabled: Boolean) {
        this.immersive = enabled
    }

    protected fun isStopped(): Boolean = stopped

    open fun isImmersiveMode(): Boolean = immersive

    private fun setupImmersiveWindow() {
        // Immersive mode must be enabled before onCreate reaches this call, either through
        // setImmersiveMode or by overriding isImmersiveMode.
        if (!isImmersiveMode()) return
        with(window) {
            decorView.apply {
                systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    private var backInterceptEnabled: Boolean = true

    open fun setBackInterceptEnabled(enabled: Boolean) {
        backInterceptEnabled = enabled
    }

    override fun onBackPressed() {
        // Presses that arrive after onStop or while finishing are dropped entirely.
        if (stopped || isFinishing) return
        if (usesHostCallbacks() && backInterceptEnabled) {
            handleExit()
        } else {
            super.onBackPressed()
        }
    }

    private val scope: CoroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        BackgroundLibrary.inject(this)
        // Orientation is requested before super.onCreate, and API 26 is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setupImmersiveWindow()
        if (usesHostCallbacks()) {
            try {
                // Exceptions from the host callback are discarded so that activity creation
                // continues.
                AppContext.getCallbacks()?.onCreate(applicationContext)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (isFinishing.not() && stopped.not()) {
                    finish()
                    return true
                }
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        // Set before super.onStop so the flag is already true while the stop proceeds.
        stopped = true
        super.onStop()
    }

    private val hostCallbackClassNames: List<String> =
            listOf(JMOptimizeActivity::class.java.canonicalName)

    private fun usesHostCallbacks(): Boolean {
        return hostCallbackClassNames.contains(localClassName)
    }

    private fun handleExit() {
        try {
            AppContext.getCallbacks()?.onBackPressed(this)
        } catch (e: Exception) {
        }
    }
}
