/*
 * Routes a callback value by mode: a speed selection goes to the achievement fragment, an
 * auto-start sensitivity change is logged, and any other mode passes a Location to the camera
 * controller. Every mode returns Unit.
 */
package achievements.ui2

import text.Analytics
import android.location.Location
import app.autostart.AutoStartViewModel
import app.map.controller.CameraController
import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.fmcore.data.model.StringParam

class LocationReference(private val receiver: Any?, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> (receiver as AchievementFragment).onSpeedSelected((p1 as Number).toInt())
            1 -> (receiver as AutoStartViewModel).also {
                // The sensitivity is only logged here, as its Int value in text, so 3 becomes "3".
                Analytics.logEventWithParams(
                    it.application, "settings_auto_start_sensitivity",
                    StringParam("value", (p1 as Number).toInt().toString())
                )
            }
            else -> (receiver as CameraController).onLocationUpdate((p1 as Location))
        }
        return Unit
    }
}
