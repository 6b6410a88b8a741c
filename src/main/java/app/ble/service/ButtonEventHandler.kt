/*
 * Turns a device button push into a rating of the report held in pendingReport. The push is
 * ignored unless the app is in the background, the event is a press, and no FM two device is
 * connected. A rateable report whose notification isn't enabled is rated with the last cached
 * location. A sound confirms it, and the report is cleared so a second push can't rate it again.
 * Otherwise only the reason is logged.
 */
package app.ble.service

import app.location.cache.LocationCache
import app.report.DisplaySurface
import app.report.RateReportManager
import app.util.isNotificationEnabled
import crashlytics.CrashlyticsLogger
import java.util.Locale
import logging2.AppLogger
import nl.talririx.TalririxApplication
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.enums.AlarmSounds

class ButtonEventHandler(private val receiver: BleDeviceService) : (TalririxDeviceButtonEvent) -> Unit {
  override fun invoke(event: TalririxDeviceButtonEvent) {
    if (!TalririxApplication.inBackground || !event.isPushed || receiver.deviceManager.isFmTwoConnected) return
    val lastAlertedReport = receiver.pendingReport
    val context = receiver.context
    if (lastAlertedReport != null && lastAlertedReport.isReportRateable() && !lastAlertedReport.isNotificationEnabled(context)) {
      // With no cached location no rating is sent, yet the sound, log and clearing below still
      // happen.
      LocationCache.lastLocation?.let {
        // Which button was pushed (isBlueButton) is passed on to the rating.
        RateReportManager.getInstance(context).rateReport(lastAlertedReport, event.isBlueButton, DisplaySurface.FM_ONE, it, false, null)
      }
      receiver.deviceManager.playSound(AlarmSounds.CLUSTER_H) { }
      val logMessage = "[FM DEVICE] Report rated: [${lastAlertedReport.reportType.toString().lowercase(Locale.getDefault())} with id: ${lastAlertedReport.id}]"
      AppLogger.loggerDefault?.info(logMessage)
      // An IllegalStateException from crashlytics is only logged, so pendingReport is still
      // cleared below.
      try {
        CrashlyticsLogger.instance.log(logMessage)
      } catch (e: IllegalStateException) {
        AppLogger.error("Exception logging to firebase crashlytics", e)
      }
      receiver.pendingReport = null
    } else {
      if (lastAlertedReport == null) {
        val logMessage = "[FM DEVICE] There were no alerted reports to rate."
        AppLogger.loggerDefault?.info(logMessage)
        try {
          CrashlyticsLogger.instance.log(logMessage)
        } catch (e: IllegalStateException) {
          AppLogger.error("Exception logging to firebase crashlytics", e)
        }
      } else {
        // The two printed booleans show which check failed: the first is false when the report
        // isn't rateable, the second true when its notification is enabled.
        val logMessage = "[FM DEVICE] No reports rated, because the report either wasn't rateable (" +
            "${lastAlertedReport.isReportRateable()}) or already recently rated (" +
            "${lastAlertedReport.isNotificationEnabled(context)})."
        AppLogger.loggerDefault?.info(logMessage)
        try {
          CrashlyticsLogger.instance.log(logMessage)
        } catch (e: IllegalStateException) {
          AppLogger.error("Exception logging to firebase crashlytics", e)
        }
      }
    }
  }
}
