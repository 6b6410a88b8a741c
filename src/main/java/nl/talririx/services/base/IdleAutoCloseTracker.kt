package nl.talririx.services.base

import android.content.Context
import app.notifications.NotificationHelper
import nl.talririx.models.enums.AutoCloseSource
import tracking.AutoCloseTracker

/**
 * The base service's idle auto-close. The close has been reported already (Closed_by Idle time),
 * so the service does not report it again; the closed notification at the end of the trip tells
 * that the app closed because the driver stood still.
 */
class IdleAutoCloseTracker(context: Context) : AutoCloseTracker(context) {

    override fun stopTracking() {
        TalririxBaseService.reportAppClosed = false
    }

    override fun stopBluetoothNotification() {
        NotificationHelper.autoCloseSource = AutoCloseSource.IDLE
    }
}
