/*
 * Handles a callback value by mode: mode 0 sends a distance as a Long to the achievement fragment,
 * and any other mode plays a test sound for a signal screen.
 */
package achievements.ui2

import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenReference(private val receiver: Any?, val mode: Int) : (Any?) -> Unit {
    /**
     * Only receiver and mode are kept; the other arguments are ignored.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int, mode: Int) : this(receiver, mode)
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> (receiver as AchievementFragment).onDistanceChanged((p1 as Number).toLong())
            else -> (receiver as WarningsSettingsViewModel).playTestSound(p1 as SignalScreens)
        }
    }
}
