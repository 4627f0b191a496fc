package unnamed

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.trustlook.sdk.data.Region
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityScanTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun listedInstalledAppIsReportedAsRiskAndTheOthersClean() {
        install("com.example.notes")
        install("com.example.torch")
        install("com.example.wallet")
        val list = File(app.filesDir, "scan/risk_list.txt")
        list.parentFile!!.mkdirs()
        list.writeText("# test list\ncom.example.torch Android.Trojan.Test\ncom.example.absent Android.Adware.Test\n")

        // as SecurityResultActivity does once the user agreed: the consent flag, then the scan
        SettingsHolder.getInstance().put(StringDecoder.decode("", ""), true)
        val config = ScanConfig.Builder(app).region(Region.INTL).connectTimeout(30000).readTimeout(30000).build()
        val scanned = mutableListOf<String?>()
        var percent = 0
        val done = CountDownLatch(1)
        var results: List<RiskResult?> = emptyList()
        runBlocking {
            SecurityDataManager.startVirusScan(config, app, object : ScanProgressListener {
                override fun onProgress(progress: Int, packageName: String?) {
                    percent = progress
                    scanned.add(packageName)
                }
            }) {
                results = it
                done.countDown()
            }
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        assertEquals(100, percent)
        assertTrue(scanned.containsAll(listOf("com.example.notes", "com.example.torch", "com.example.wallet")))
        assertEquals(listOf(2, 0), results.map { it!!.riskType })
        val risks = results[1]!!.riskInfo!!
        assertEquals(listOf("com.example.torch"), risks.map { it.packageName })
        assertEquals("Android.Trojan.Test", risks[0].subtitle)
    }

    private fun install(pkg: String) {
        val pi = PackageInfo()
        pi.packageName = pkg
        pi.applicationInfo = ApplicationInfo().apply { packageName = pkg }
        shadowOf(app.packageManager).installPackage(pi)
    }
}
