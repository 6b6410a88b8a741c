/*
 * Handles a callback value by mode. Mode 0 passes a duration as a Long to the achievement
 * fragment. Any other mode saves an auto-start sensitivity and refreshes the auto-start view
 * model. The one-argument constructor selects mode 1.
 */
package achievements.ui2

import app.autostart.AutoStartViewModel
import app.notification.PreferenceKeys
import nl.talririx.controllers.fragments.achievements.AchievementFragment

class SensitivityReference(private val receiver: Any?, val mode: Int) : (Any?) -> Any? {

    constructor(receiver: Any?) : this(receiver, 1)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Going through Number accepts any numeric type, so an Int 30 becomes 30L.
            0 -> (receiver as AchievementFragment).onDurationChanged((p1 as Number).toLong())
            else -> {
                // Stores the new sensitivity and publishes the stored value
                (receiver as AutoStartViewModel).apply {
                    PreferenceKeys.sensitivityAutoStart.putInt(
                        (p1 as Number).toInt(),
                        application
                    )
                    // This runs after the write, so the refresh sees the new sensitivity.
                    refresh()
                }
            }
        }
        return Unit
    }
}
