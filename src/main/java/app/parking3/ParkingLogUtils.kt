package app.parking3

import android.content.ContextWrapper
import android.location.Location
import android.content.Context
import alerts2.LoggerProvider
import crashlytics.CrashlyticsLogger
import logging.LogCategory
import app.notification.PreferenceKeys
import app.services.ServiceLocator
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.TrafficJam
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ParkingLogUtils {
    val LOG: Logger = LoggerFactory.getLogger("log")
    val CITS_LOG: Logger = LoggerFactory.getLogger("cits")
    val WDW_LOG: Logger = LoggerFactory.getLogger("wdw")
    val DATA_USAGE_LOG: Logger = LoggerFactory.getLogger("data-usage")
    val NAVIGATION_LOG: Logger = LoggerFactory.getLogger("navigation")
    val AUTOSTART_LOG: Logger = LoggerFactory.getLogger("autostart")
    val NOTIFICATION_LOG: Logger = LoggerFactory.getLogger("notification")
    val TRUCKMEISTER_TEST_REPORTS_LOG: Logger = LoggerFactory.getLogger("truckmeister_test_reports")
    val SOCRATES_AMSTERDAM_LOG: Logger = LoggerFactory.getLogger("socrates_amsterdam")
    val TALRIRIX_DEVICE_LOG: Logger = LoggerFactory.getLogger("talririx_device")
    val PARKING_GUIDANCE_LOG: Logger = LoggerFactory.getLogger("parking_guidance")
    val ROUTE_GUIDANCE_LOG: Logger = LoggerFactory.getLogger("route_guidance")
    val LOCATION_UPDATES_LOG: Logger = LoggerFactory.getLogger("location_updates")
    val PARKING_LOG: Logger = LoggerFactory.getLogger("parking")
    val MEMORY_LOG: Logger = LoggerFactory.getLogger("memory")
    /**
     * This has the same logger name as AUTOSTART_LOG, so the output of the two cannot be told
     * apart by logger name.
     */
    val AUTOSTART_SECONDARY_LOG: Logger = LoggerFactory.getLogger("autostart")
    val WHATS_NEW_LOG: Logger = LoggerFactory.getLogger("whats_new")
    val REPORTS_AHEAD_LOG: Logger = LoggerFactory.getLogger("reports_ahead")

    // Log Tags
    const val SIGNAL_TAG: String = "[SIGNAL]"
    const val CHANGE_TAG: String = "[CHANGE]"
    const val START_TAG: String = "[START]"
    const val STOP_TAG: String = "[STOP]"
    const val GALBEZO_TAG: String = "[GALBEZO]"
    const val SPEEDCAM_TAG: String = "[SPEEDCAM]"
    const val TRAFFICJAM_TAG: String = "[TRAFFICJAM]"
    const val AVG_SPEED_CHECK_TAG: String = "[AVG_SPEED_CHECK]"
    const val INCIDENT_TAG: String = "[INCIDENT]"
    const val POLICE_HOTSPOT_TAG: String = "[POLICEHOTSPOT]"
    const val PARKING_TAG: String = "[PARKING]"
    const val NOTIFICATION_TAG: String = "[NOTIFICATION]"

    fun trafficJamToLogString(ctx: ContextWrapper, trafficJam: TrafficJam): String {
        var gpsPathLog = "[GPSPATH:"

        trafficJam.gpsPath?.forEach { point ->
            val latLngString = latLngToLogString(ctx, point)

            gpsPathLog += latLngString + ","
        }

        // Removes the trailing comma. With a null or empty path it removes the ':' instead, which
        // gives "[GPSPATH]". Two points give
        // "[GPSPATH:[52.370216,4.895168],[52.371000,4.896000]]", or "[null,null]" per point when
        // privacy logging is on.
        gpsPathLog = gpsPathLog.substring(0, gpsPathLog.length - 1)
        gpsPathLog += "]"

        return String.format(
            "[TRAFFICJAM:%s,%s,%s,%s,%s]",
            trafficJam.id,
            trafficJam.road,
            trafficJam.directionText,
            trafficJam.alertCodes,
            gpsPathLog,
        )
    }

    fun locationToLogString(context: Context, location: Location?): String =
        if (location != null && !PreferenceKeys.logPrivacyData.getBoolean(context)) {
            // Locale.ENGLISH keeps a dot as the decimal separator on every device, e.g. 52.370216
            // and not 52,370216. Six decimals are about 0.1 m.
            String.format(Locale.ENGLISH, "[%.6f,%.6f]", location.latitude, location.longitude)
        } else {
            "[null,null]"
        }

    fun latLngToLogString(ctx: ContextWrapper, latLng: LatLng?): String =
        if (latLng != null && !PreferenceKeys.logPrivacyData.getBoolean(ctx)) {
            String.format(Locale.ENGLISH, "[%.6f,%.6f]", latLng.latitude, latLng.longitude)
        } else {
            "[null,null]"
        }

    /**
     * With privacy on this returns "[null,null]" without the LOC prefix. Otherwise the output
     * looks like "[LOC:[52.370216,4.895168],12.0,13.9]": coordinates, accuracy as a plain Float
     * string, then speed with one decimal.
     */
    fun locationDetailsToLogString(ctx: ContextWrapper, location: Location?): String =
        if (location != null && !PreferenceKeys.logPrivacyData.getBoolean(ctx)) {
            // The privacy check has already passed here, but the preference is read again inside
            // this call.
            val latLngString = locationToLogString(ctx, location)

            String.format(
                "[LOC:%s,%s,%s]",
                latLngString,
                location.accuracy,
                String.format(Locale.ENGLISH, "%.1f", location.speed),
            )
        } else {
            "[null,null]"
        }


    fun logParkingButtonPressed(buttonName: String) {
        val message = "$PARKING_TAG User has pressed the `$buttonName` button #button"
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        // The logger can be null, and then the message only reaches the crash log.
        logger?.info(message)
        // An IllegalStateException from the crash log is reported and not thrown to the caller.
        // Other exceptions still propagate.
        try {
            CrashlyticsLogger.getInstance().crashlyticsLog(message)
        } catch (e: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", e)
        }
    }

    @JvmStatic fun logConfirmationButtonPressed(buttonName: String) {
        val message =
            "$PARKING_TAG User has pressed the `$buttonName` button in the confirmation dialog "
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().crashlyticsLog(message)
        } catch (e: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", e)
        }
    }

    fun logConfirmationDialogClosed() {
        val message = "$PARKING_TAG Confirmation dialog has been closed"
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().crashlyticsLog(message)
        } catch (e: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", e)
        }
    }

    @JvmStatic fun logUserClosedConfirmationDialog() {
        val message = "$PARKING_TAG User closed confirmation dialog"
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().crashlyticsLog(message)
        } catch (e: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", e)
        }
    }

    fun logParkingStartFailure(t: Throwable) {
        val errorMessage = "Failed to start parking session: ${t.message}"
        // This goes only through AppLogger with the parking logger, and not through the crash log.
        // A null message shows up as "null" in the text.
        AppLogger.reportError(AppLogger.getParkingLogger(), errorMessage, t)
    }

    fun logParkingSessionStarted() {
        val message = "$PARKING_TAG Session has been started"
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().crashlyticsLog(message)
        } catch (e: IllegalStateException) {
            AppLogger.reportException("Exception logging to firebase crashlytics", e)
        }
    }
}
