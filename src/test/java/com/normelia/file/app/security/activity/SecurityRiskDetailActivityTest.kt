/*
 * Seeds ScanResultHolder with the results SecurityDataManager builds for two installed packages,
 * then opens SecurityRiskDetailActivity on the entry at index 1. Each round clicks the first row's
 * uninstall view, checks that an uninstall intent for the expected package was started for a
 * result, removes the package and delivers RESULT_OK. After the first round, one row and one
 * package remain, and the activity has already set RESULT_OK. After the last round, the holder
 * keeps a single entry with riskType 2 and the activity finishes.
 */
package com.normelia.file.app.security.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ScanResultHolder
import unnamed.SecurityDataManager
import unnamed.SecurityItem
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityRiskDetailActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun uninstalledRiskyAppsLeaveTheRowThenTheResult() {
        install("com.example.torch")
        install("com.example.flash")
        val found = listOf(SecurityItem("Torch", "com.example.torch", "Trojan"), SecurityItem("Flash", "com.example.flash", "Adware"))
        // filterNotNull drops any null results. The list goes into the LiveData before the
        // activity is built, so it is already there when the activity is created.
        ScanResultHolder.getLiveData().value = SecurityDataManager.getRiskResults(app, found).filterNotNull().toMutableList()

        // as SecurityRiskAdapter opens it for the risky-apps row (position 1, after the ad row)
        val intent = Intent(app, SecurityRiskDetailActivity::class.java).putExtra(StringDecoder.decode("", ""), 1)
        val activity = Robolectric.buildActivity(SecurityRiskDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.d_list)

        uninstallFirstRow(activity, list, "com.example.torch")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("com.example.flash"), ScanResultHolder.getLiveData().value!![1].riskInfo!!.map { it.packageName })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        uninstallFirstRow(activity, list, "com.example.flash")
        // Only one entry is left in the whole list once no risky package remains.
        assertEquals(listOf(2), ScanResultHolder.getLiveData().value!!.map { it.riskType })
        assertTrue(activity.isFinishing)
    }

    private fun uninstallFirstRow(activity: Activity, list: RecyclerView, pkg: String) {
        // Idling first lets the adapter bind position 0. findViewHolderForAdapterPosition returns
        // null for a row that is not bound, and the !! would then throw.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.a2z).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, started.intent.action)
        // The package travels as the scheme-specific part of the data Uri, as in
        // package:com.example.torch.
        assertEquals(pkg, started.intent.data!!.schemeSpecificPart)
        // The package leaves the shadow package manager before the result is delivered, as after a
        // real uninstall, so anything the activity reads on RESULT_OK finds it gone.
        shadowOf(app.packageManager).removePackage(pkg)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
    }

    /**
     * Sets the same name on PackageInfo and ApplicationInfo, as SecurityResultActivityTest does.
     */
    private fun install(pkg: String) {
        val pi = PackageInfo()
        pi.packageName = pkg
        pi.applicationInfo = ApplicationInfo().apply { packageName = pkg }
        shadowOf(app.packageManager).installPackage(pi)
    }
}
