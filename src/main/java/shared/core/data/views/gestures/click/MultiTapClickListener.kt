package shared.core.data.views.gestures.click

import android.os.SystemClock
import android.view.View

/** Runs [action] once [taps] clicks came in, each within [seconds] of the one before. */
class MultiTapClickListener(private val taps: Int, private val seconds: Int, private val action: Runnable) : View.OnClickListener {
    private var count = 0
    private var lastTap = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        count = if (now - lastTap <= seconds * 1000L) count + 1 else 1
        lastTap = now
        if (count >= taps) {
            count = 0
            action.run()
        }
    }
}
