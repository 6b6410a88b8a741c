/*
 * Tracks the report a button push may rate: ALERTED stores its report as pendingReport, REMOVED
 * clears it only when it is that same report.
 */
package app.ble.service

import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType

class NotificationEventHandler(private val receiver: BleDeviceService) : (NotificationEvent?) -> Unit {
  override fun invoke(event: NotificationEvent?) {
    // A null event falls to else and changes nothing.
    when (event?.notificationType) {
      NotificationType.ALERTED -> {
        receiver.pendingReport = event?.report
      }
      NotificationType.REMOVED -> {
        if (receiver.pendingReport == event?.report) {
          receiver.pendingReport = null
        }
      }
      else -> {}
    }
  }
}
