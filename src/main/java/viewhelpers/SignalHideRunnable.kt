package viewhelpers

import android.view.View
import nl.talririx.views.DashboardSignalView

/**
 * The signal view's own hide (kind 0): once the card has slid out, the view is set GONE.
 */
class SignalHideRunnable(private val view: DashboardSignalView, private val kind: Int) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}

/**
 * The signal view's timeout: the alert counts as hidden by the timeout and the view is set GONE.
 */
class PendingAction(private val view: DashboardSignalView) : Runnable {
    override fun run() {
        view.hiddenByTimeout = true
        view.visibility = View.GONE
    }
}
