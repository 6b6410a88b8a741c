/*
 * Adapts a one-argument callback so that a numeric value reaches the achievement fragment's
 * speed-changed handler as an Int.
 */
package achievements.ui2

import nl.talririx.controllers.fragments.achievements.AchievementFragment

class AchievementSpeedReference(private val receiver: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (receiver as AchievementFragment).onSpeedChanged((p1 as Number).toInt())
    }
}
