/*
 * Half a second later, asks WhatsNewManager to show dynamic what's-new content, but only if the
 * activity and its fragment manager are both still alive.
 */
package app.main.ui

import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.fmx.activities.main.MainActivity
import whatsnew2.WhatsNewManager

class ShowWhatsNewCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        delay(500)
        if (!activity.isDestroyed && !activity.supportFragmentManager.isDestroyed) {
            try {
                val whatsNewManager = WhatsNewManager(activity)
                whatsNewManager.checkDynamicWhatsNew(activity, activity.supportFragmentManager)
            } catch (e: IllegalStateException) {
                AppLogger.reportException("[MainActivity] Trying to show dynamic whats-new but activity was destroyed.", e)
            }
        }
    }
}
