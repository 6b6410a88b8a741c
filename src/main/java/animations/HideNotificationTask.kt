package animations

import android.view.View
import nl.talririx.views.TopNotificationTextView

/**
 * The delayed step that takes the main screen's top notification text away again (kind 1: fade
 * out); afterwards the view is free for the next notification.
 */
class HideNotificationTask(private val view: TopNotificationTextView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        view.animate().alpha(0f).setDuration(300L).withEndAction {
            view.visibility = View.INVISIBLE
            view.isShowingNotification = false
        }.start()
    }
}
