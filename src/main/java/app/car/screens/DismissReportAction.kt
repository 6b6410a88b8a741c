/*
 * Handles the no button by submitting the screen's report as not confirmed.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener

class DismissReportAction(val screen: ReportConfirmScreen) : OnClickListener {
    override fun onClick() {
        screen.submitReport(screen.carContext, false)
    }
}
