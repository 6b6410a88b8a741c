package landeto.cits.sdk.core.manager

import android.app.Activity
import common.hideSystemBars

/**
 * A step the HUD posts to its root view (the compiled build's merged runnable, not an SDK class;
 * kind 3 is the one a sent report posts, ResultHandler kind 13): 300 ms after the report menu closed,
 * the HUD's system bars are hidden again, as its window setup hides them. No other kind is created.
 */
class HideSystemBarsRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as Activity).hideSystemBars()
    }
}
