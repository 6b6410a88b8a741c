package animations

import android.view.View
import nl.talririx.views.TopNotificationTextView

/** The delayed step that brings the main screen's top notification text in (kind 1: fade in). */
class ShowNotificationTask(private val view: TopNotificationTextView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
