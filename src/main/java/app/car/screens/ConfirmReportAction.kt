/*
 * Handles the yes button by submitting the screen's report as confirmed.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener

class ConfirmReportAction(val screen: ReportConfirmScreen) : OnClickListener {
    override fun onClick() {
        screen.submitReport(screen.carContext, true)
    }
}
