/*
 * Checks that launch with runSuspend runs the inner block on Dispatchers.IO and the code after it
 * back on the main thread. The IO block records its thread and reads each scene's switch into a
 * list. The code after it records its own thread and copies that list. Under Robolectric the main
 * looper only runs when idled, so the test pumps it until the job completes, then compares the
 * list and both threads.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoroutineBuildersTest {

    /** launch with runSuspend: read the scene switches on IO, then use them on the main thread. */
    @Test
    fun launchReadsOnIoThenGoesOnOnTheMainThread() {
        PrefsStore.getInstance().init(RuntimeEnvironment.getApplication())
        // Only scene_a is switched off and scene_b is never set, so the expected [false, true]
        // relies on an unset scene reading as on.
        SceneController.setSceneEnabled("scene_a", false)
        val keys = listOf("scene_a", "scene_b")
        val enabledList = ArrayList<Boolean>()
        var readOn: Thread? = null
        var shownOn: Thread? = null
        var shown = emptyList<Boolean>()

        val job = MainScope().launch {
            runSuspend(Dispatchers.IO) {
                readOn = Thread.currentThread()
                keys.forEach { enabledList.add(SceneController.isSceneEnabled(it)) }
            }
            shownOn = Thread.currentThread()
            shown = enabledList.toList()
        }
        // The ten-second deadline makes a stuck job fail the assertTrue below instead of looping
        // forever.
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(job.isCompleted)
        assertEquals(listOf(false, true), shown)
        assertSame(Looper.getMainLooper().thread, shownOn)
        assertNotSame(shownOn, readOn)
    }
}
