package timing

import android.os.Handler
import android.os.Looper

/** Runs [block] on the main thread once [delayMillis] have passed. */
fun runAfterDelay(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
