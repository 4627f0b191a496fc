/*
 * Installs two packages through Robolectric's package manager shadow and writes a risk list under
 * the app's files directory, then drives SecurityResultActivity through its confirmation dialog.
 * Work started by the positive button can land over several looper turns, so MainLooper.runUntil
 * waits for two rows to be attached. The assertions check both what the second row shows and what
 * ScanResultHolder's LiveData holds, so the view and the shared result list are checked against
 * each other.
 */
package com.normelia.file.app.security.activity

import android.app.Application
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R
import com.sweep.ease.app.dev.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ScanResultHolder
import java.io.File

/** The security scan, once the user agreed, reports the installed apps on the risk list and leaves the others. */
@RunWith(RobolectricTestRunner::class)
class SecurityResultActivityTest {
    /**
     * The Robolectric application of the current test, whose files directory and package manager
     * are reset for each test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun listedInstalledAppIsReportedAsRiskAndTheOthersClean() {
        install("com.example.notes")
        install("com.example.torch")
        // The file holds a comment line and two entries. com.example.absent is never installed, so
        // the expected single risk shows that a listed but absent package is left out.
        val list = File(app.filesDir, "scan/risk_list.txt")
        list.parentFile!!.mkdirs()
        list.writeText("# test list\ncom.example.torch Android.Trojan.Test\ncom.example.absent Android.Adware.Test\n")

        // setup() runs create, start and resume. Idling the main looper afterwards lets the
        // activity post its dialog before the test looks for it.
        val screen = Robolectric.buildActivity(SecurityResultActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The loop waits for two attached children, for at most 60 s, instead of idling once.
        MainLooper.runUntil { rows.childCount >= 2 }

        assertEquals(2, rows.adapter!!.itemCount) // the ad row, then the risky apps
        // The second row shows the count string formatted with 1: one installed package matched
        // the list.
        assertEquals(app.getString(R.string.qd, 1), rows.getChildAt(1).findViewById<TextView>(R.id.a3i).text.toString())
        // Index 1 of the holder's list backs the risky-apps row. Its riskInfo has one item per
        // matched package, and the list's label becomes the item's subtitle.
        val risks = ScanResultHolder.getLiveData().value!![1].riskInfo!!
        assertEquals(listOf("com.example.torch"), risks.map { it.packageName })
        assertEquals("Android.Trojan.Test", risks[0].subtitle)
    }

    /**
     * Both the PackageInfo and the ApplicationInfo get the package name, so lookups that read
     * either one see the same app.
     */
    private fun install(pkg: String) {
        val pi = PackageInfo()
        pi.packageName = pkg
        pi.applicationInfo = ApplicationInfo().apply { packageName = pkg }
        shadowOf(app.packageManager).installPackage(pi)
    }
}
