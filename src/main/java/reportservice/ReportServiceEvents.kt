package reportservice

import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

/** The report services' events that the HUD follows: the report the driver has just passed (SpeedCamTask and the GalbeZo task post it). */
object ReportServiceEvents {
    val bus get() = AppNotificationBus.BusAtReportLocationEvent
}
