/*
 * Animates one TextView at a time. setLabel cancels any running ticker, draws the label at once on
 * the caller's thread (which must be the main thread), and then reposts every 400 ms on the main
 * looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.TextView

/** A label that shows it is still working: its text followed by 0 to 3 dots, until [stop]. */
object ProgressHelper {
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    @JvmStatic
    fun setLabel(view: TextView, label: String) {
        stop()
        var dots = 0
        ticker = object : Runnable {
            override fun run() {
                view.text = label + ".".repeat(dots)
                // Cycles 0, 1, 2, 3, 0: "Scanning", "Scanning.", "Scanning..", "Scanning...", then
                // bare again.
                dots = (dots + 1) % 4
                handler.postDelayed(this, 400)
            }
        }.also { it.run() }
    }

    @JvmStatic
    fun stop() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }
}
