/*
 * Sends the tapped speed value to the grid screen's report handler, together with that screen's
 * context and report type.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener

class SpeedLimitClickListener(
    val screen: SpeedLimitGridScreen,
    val speedLimit: Int
) : OnClickListener {
    override fun onClick() {
        screen.clickHandler.submitReport(
            screen.carContext,
            screen.reportType,
            speedLimit
        )
    }
}
