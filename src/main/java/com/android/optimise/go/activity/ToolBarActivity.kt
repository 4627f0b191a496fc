/*
 * Activity base that installs a Toolbar as the support action bar with an up arrow. It sends the
 * up button through onBackPressed, so KTBaseActivity's stopped and finishing checks and its back
 * interception also apply to it.
 */
package com.android.optimise.go.activity

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import unnamed.StatusBarUtil

open class ToolBarActivity: KTBaseActivity() {

    private var actionBar: ActionBar? = null

    protected fun setupToolbar(toolbar: Toolbar?, title: String?) {
        try {
            // In immersive mode the content is laid out under the status bar, so the content view
            // is padded down by that bar's height. A failure here is caught on its own so that
            // toolbar setup still runs.
            if (isImmersiveMode()) {
                val contentView =
                    findViewById<View>(android.R.id.content) as ViewGroup
                contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
            }
        } catch (e: Exception) {
        }
        try {
            setSupportActionBar(toolbar)
            actionBar = supportActionBar
            actionBar?.apply {
                this.title = title
                setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isFinishing.not() && isStopped().not()) {
                    onBackPressed()
                    return true
                }
                return super.onOptionsItemSelected(item)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

}
