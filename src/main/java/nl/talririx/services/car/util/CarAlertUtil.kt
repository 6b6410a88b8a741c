/*
 * Builds and shows Android for Cars alerts for road reports, early warnings, report-rating
 * prompts, a test alert and a Norsavex alert. Each public entry point first compares the host's
 * car app API level with MIN_CAR_API_LEVEL_FOR_ALERTS, and logs and returns when it is lower.
 * Otherwise it fills an Alert.Builder with an id, a title, a duration, an icon, an optional
 * subtitle or actions, and a callback that logs the cancel reason. It then hands the alert to
 * showAlert, which passes it to AppManager and records the time in file-level state that
 * latestAlertShown exposes read-only.
 */
package nl.talririx.services.car.util

import android.text.TextUtils
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.core.graphics.drawable.IconCompat
import app.account.AccountManager
import app.location.cache.LocationCache
import app.report.DisplaySurface
import app.report.RateReportManager
import app.ui2.getReportTitle
import app.util.getWrappedContext
import app.util.hasText
import app.util.isNotificationEnabled
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning

/**
 * No alert is built below this host level; the callers log the actual level instead.
 */
const val MIN_CAR_API_LEVEL_FOR_ALERTS = 5
/**
 * Ids given to Alert.Builder: rating and test alerts both use 1, report and early-warning alerts
 * both use 2, and the Norsavex alert uses 3.
 */
const val ALERT_FOR_RATING_ID: Int = 1
const val ALERT_FOR_REPORT_ID: Int = 2
const val ALERT_FOR_NORSAVEX_ID: Int = 3
/**
 * Durations are in milliseconds: 15000 by default, 10000 for the test alert and 30000 for
 * wrong-way-driver reports.
 */
const val ALERT_DURATION = 15 * 1000L
const val ALERT_DURATION_SHORT = 10 * 1000L
const val ALERT_DURATION_WDW = 30 * 1000L

/**
 * Epoch milliseconds of the last alert passed to AppManager; it stays 0 until the first alert and
 * is written only by showAlert.
 */
private var latestAlertShownAt: Long = 0L

val latestAlertShown: Long
    get() = latestAlertShownAt

/**
 * Every alert in this file ends here. The timestamp is taken after AppManager.showAlert returns,
 * so a call that throws leaves the previous time in place.
 */
fun showAlert(carContext: CarContext, alert: Alert) {
    carContext.getCarService(AppManager::class.java).showAlert(alert)
    latestAlertShownAt = System.currentTimeMillis()
}

/**
 * Overload for callers that hold a builder, such as showNorsavexAlert.
 */
fun showAlert(carContext: CarContext, alertBuilder: Alert.Builder) {
    val alert = alertBuilder.build()
    showAlert(carContext, alert)
}

/**
 * Picks the subtitle in three stages: type-specific text, then an Incident cause, then a
 * TrafficJam cause. It returns null when none gives text, for example a TRAFFIC_CAMERA speed cam
 * or any report type not matched here.
 */
private fun getSubtitleForBaseReport(
    carContext: CarContext,
    baseReport: BaseReport,
    isRemoved: Boolean = false
): CarText? {
    var title: String? = null
    when (baseReport) {
        is SpeedCam -> {
            // Traffic cameras get no description, so their subtitle ends as null.
            if (baseReport.speedCamType != SpeedCamType.TRAFFIC_CAMERA) {
                title = baseReport.getShortDescription(getWrappedContext(carContext))
            }
        }
        is TrafficJam -> {
            title = baseReport.getReason(getWrappedContext(carContext))
        }
        is AvgSpeedCheck -> {
            title = baseReport.getShortDescription(getWrappedContext(carContext))
        }
        is Incident -> {
            // Only accident, roadworks and slippery-road incidents use getReason. Other incident
            // types leave title null and fall through to the cause check below.
            title = when (baseReport.incidentType) {
                IncidentType.ACCIDENT -> baseReport.getReason(getWrappedContext(carContext))
                IncidentType.ROADWORKS -> baseReport.getReason(getWrappedContext(carContext))
                IncidentType.SLIPPERY_ROAD -> baseReport.getReason(
                    getWrappedContext(
                        carContext
                    )
                )
                else -> null
            }
        }
    }

    // Any non-null title is used, even an empty one. Only the cause fallbacks test for blank text.
    if (title != null) {
        return CarText.create(title)
    }

    if (baseReport is Incident) {
        val cause = baseReport.getCause(carContext)
        if (!cause.isNullOrBlank()) {
            return CarText.create(cause)
        }
    }

    if (baseReport is TrafficJam) {
        val cause = baseReport.getCause(carContext)
        if (cause.hasText()) {
            return CarText.create(cause!!)
        }
    }
    return null
}

/**
 * Shows a report alert titled by getReportTitle, with the report's icon and the subtitle from
 * getSubtitleForBaseReport.
 */
fun showAlertForBaseReport(carContext: CarContext, baseReport: BaseReport, isRemoved: Boolean = false) {
    if (carContext.carAppApiLevel < MIN_CAR_API_LEVEL_FOR_ALERTS) {
        AppLogger.log("Car Alert: car api level < $MIN_CAR_API_LEVEL_FOR_ALERTS; It's: ${carContext.carAppApiLevel}")
        return
    }

    // A removed average speed check shows a long toast instead of an alert, and the function
    // returns before any builder is made.
    if (baseReport.isAvgSpeedCheck && isRemoved) {
        CarToast.makeText(carContext, carContext.getString(R.string.tts_end_of_avg_speed_check), CarToast.LENGTH_LONG).show()
        return // Early end; Do not show alert with R for AvgCheck
    }

    // Wrong-way-driver reports stay up for 30 s and all other reports for 15 s.
    val alertBuilder =
        Alert.Builder(ALERT_FOR_REPORT_ID, CarText.create(baseReport.getReportTitle(carContext, false)), if (baseReport.isWrongWayDriver()) ALERT_DURATION_WDW else ALERT_DURATION)
    alertBuilder.setIcon(
        CarIcon.Builder(
            IconCompat.createWithResource(
                carContext,
                baseReport.icon
            )
        ).build()
    )
    // The subtitle is left unset when no stage produced text.
    getSubtitleForBaseReport(carContext, baseReport, isRemoved)?.let { subTitle ->
        alertBuilder.setSubtitle(subTitle)
    }
    // The callback only logs. Reason codes other than the three listed are logged as "idk", and
    // onDismiss does nothing.
    alertBuilder.setCallback(object : AlertCallback {
        override fun onCancel(reason: Int) {
            val msg = "Car Alert for BaseReport: cancel; reason: " + when (reason) {
                AlertCallback.REASON_USER_ACTION -> "user action"
                AlertCallback.REASON_TIMEOUT -> "timeout"
                AlertCallback.REASON_NOT_SUPPORTED -> "not supported"
                else -> "idk"
            }
            AppLogger.log(msg)
        }

        override fun onDismiss() {
        }
    })
    showAlert(carContext, alertBuilder.build())
}

/**
 * Same flow for an early warning: its title, icon resource and optional subtitle fill the alert.
 * It shares the report id and the 15 s duration.
 */
fun showAlertForEarlyWarning(carContext: CarContext, earlyWarning: EarlyWarning) {
    if (carContext.carAppApiLevel < MIN_CAR_API_LEVEL_FOR_ALERTS) {
        AppLogger.log("Car Alert: car api level < $MIN_CAR_API_LEVEL_FOR_ALERTS; It's: ${carContext.carAppApiLevel}")
        return
    }

    val alertBuilder = Alert.Builder(ALERT_FOR_REPORT_ID, CarText.create(earlyWarning.title), ALERT_DURATION)
    alertBuilder.setIcon(
        CarIcon.Builder(
            IconCompat.createWithResource(
                carContext,
                earlyWarning.iconResource
            )
        ).build()
    )
    // Any non-null subtitle is set, an empty string included.
    earlyWarning.subTitle?.let {
        alertBuilder.setSubtitle(CarText.create(it))
    }
    alertBuilder.setCallback(object : AlertCallback {
        override fun onCancel(reason: Int) {
            val msg = "Car Alert for EW: cancel; reason: " + when (reason) {
                AlertCallback.REASON_USER_ACTION -> "user action"
                AlertCallback.REASON_TIMEOUT -> "timeout"
                AlertCallback.REASON_NOT_SUPPORTED -> "not supported"
                else -> "idk"
            }
            AppLogger.log(msg)
        }

        override fun onDismiss() {
        }
    })
    showAlert(carContext, alertBuilder.build())
}

/**
 * Asks the driver to confirm a report with Yes and No actions. Nothing is shown when the report is
 * not rateable or when isNotificationEnabled returns true for it.
 */
fun showAlertForRatingBaseReport(carContext: CarContext, baseReport: BaseReport) {
    if (carContext.carAppApiLevel < MIN_CAR_API_LEVEL_FOR_ALERTS) {
        AppLogger.log("Car Alert: car api level < $MIN_CAR_API_LEVEL_FOR_ALERTS; It's: ${carContext.carAppApiLevel}")
        return
    }

    if (!baseReport.isReportRateable()) {
        return
    }
    if (baseReport.isNotificationEnabled(carContext)) {
        return
    }

    // Speed cams get their own question. isGalbeZo reports get another, and every other report
    // gets a generic one.
    var title: String? = if (baseReport.isSpeedCam) {
        carContext.getString(R.string.common_speedcam_still_there)
    } else if (baseReport.isGalbeZo) {
        carContext.getString(R.string.common_are_they_still_there)
    } else {
        carContext.getString(R.string.common_klopt_dit)
    }

    val alertBuilder = Alert.Builder(ALERT_FOR_RATING_ID, CarText.create(title!!), ALERT_DURATION)
    alertBuilder.setIcon(
        CarIcon.Builder(
            IconCompat.createWithResource(
                carContext,
                baseReport.icon
            )
        ).build()
    )
    // Yes rates the report as correct, but only when LocationCache has a last location. Whether or
    // not it rates, it clears the report shown ahead and shows a thank-you toast.
    val yesAction = Action.Builder()
    yesAction.setTitle(CarText.create(carContext.getString(R.string.action_yes)))
    yesAction.setEnabled(true)
    yesAction.setOnClickListener {
        val location = LocationCache.lastLocation
        if (location != null) {
            RateReportManager.getInstance(carContext)
                .rateReport(baseReport, true, DisplaySurface.ANDROID_AUTO, location)
        }
        CarNotificationUtil.setReportToShowAhead(null)

        // The thank-you names the user when a user exists with a non-empty first name. Otherwise
        // it falls back to the generic thanks string.
        val thanksText = (AccountManager.getInstance(carContext) as AccountManager).user
            ?.firstName
            ?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { firstName ->
                carContext.getString(R.string.verify_thanks_name_aa, firstName)
            }
            ?: carContext.getString(R.string.verify_thanks_aa)

        CarToast.makeText(
            carContext,
            thanksText,
            CarToast.LENGTH_SHORT
        ).show()
    }
    alertBuilder.addAction(yesAction.build())

    val noAction = Action.Builder()
    noAction.setTitle(CarText.create(carContext.getString(R.string.action_no)))
    noAction.setEnabled(true)
    // No mirrors Yes, rating with false under the same location condition.
    noAction.setOnClickListener {
        LocationCache.lastLocation?.let { location ->
            RateReportManager.getInstance(carContext).rateReport(baseReport, false, DisplaySurface.ANDROID_AUTO, location)
        }
        CarNotificationUtil.setReportToShowAhead(null)

        val thanksText = (AccountManager.getInstance(carContext) as AccountManager).user
            ?.firstName
            ?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { firstName ->
                carContext.getString(R.string.verify_thanks_name_aa, firstName)
            }
            ?: carContext.getString(R.string.verify_thanks_aa)

        CarToast.makeText(
            carContext,
            thanksText,
            CarToast.LENGTH_SHORT
        ).show()
    }
    alertBuilder.addAction(noAction.build())

    alertBuilder.setCallback(object : AlertCallback {
        override fun onCancel(reason: Int) {
            val msg = "Car Alert for Rating: cancel; reason: " + when (reason) {
                AlertCallback.REASON_USER_ACTION -> "user action"
                AlertCallback.REASON_TIMEOUT -> "timeout"
                AlertCallback.REASON_NOT_SUPPORTED -> "not supported"
                else -> "idk"
            }
            AppLogger.log(msg)
        }

        override fun onDismiss() {
        }
    })
    showAlert(carContext, alertBuilder.build())
}

/**
 * Shows a fixed 10 s prompt with the speed-trap icon and Yes/No actions whose handlers do nothing.
 * It uses the rating id.
 */
fun showTestAlert(carContext: CarContext) {
    if (carContext.carAppApiLevel < MIN_CAR_API_LEVEL_FOR_ALERTS) {
        AppLogger.log("Car Alert: car api level < $MIN_CAR_API_LEVEL_FOR_ALERTS; It's: ${carContext.carAppApiLevel}")
        return
    }
    val alertBuilder =
        Alert.Builder(ALERT_FOR_RATING_ID, CarText.create(carContext.getString(R.string.common_are_they_still_there)), ALERT_DURATION_SHORT)
    val yesAction = Action.Builder()
    yesAction.setTitle(CarText.create(carContext.getString(R.string.action_yes)))
    yesAction.setEnabled(true)
    yesAction.setOnClickListener { }
    val yesCA = yesAction.build()
    alertBuilder.addAction(yesCA)

    val noAction = Action.Builder()
    noAction.setTitle(CarText.create(carContext.getString(R.string.action_no)))
    noAction.setEnabled(true)
    noAction.setOnClickListener { }
    val noCA = noAction.build()
    alertBuilder.addAction(noCA)

    alertBuilder.setIcon(
        CarIcon.Builder(
            IconCompat.createWithResource(
                carContext,
                R.drawable.ic_speed_trap_small
            )
        ).build()
    )

    alertBuilder.setCallback(object : AlertCallback {
        override fun onCancel(reason: Int) {
            val msg = "Car Alert: cancel; reason: " + when (reason) {
                AlertCallback.REASON_USER_ACTION -> "user action"
                AlertCallback.REASON_TIMEOUT -> "timeout"
                AlertCallback.REASON_NOT_SUPPORTED -> "not supported"
                else -> "idk"
            }
            AppLogger.log(msg)
        }

        override fun onDismiss() {
        }
    })
    showAlert(carContext, alertBuilder.build())
}

/**
 * Norsavex alert with a single close action that does nothing beyond closing. The builder overload
 * builds the alert.
 */
fun showNorsavexAlert(carContext: CarContext) {
    if (carContext.carAppApiLevel < MIN_CAR_API_LEVEL_FOR_ALERTS) {
        AppLogger.log("Car Alert: car api level < $MIN_CAR_API_LEVEL_FOR_ALERTS; It's: ${carContext.carAppApiLevel}")
        return
    }

    // Uses its own id and the default 15 s duration. It has no subtitle and no callback.
    val alertBuilder = Alert.Builder(ALERT_FOR_NORSAVEX_ID, CarText.create(carContext.getString(R.string.activated_norsavex)), ALERT_DURATION)
    alertBuilder.setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_norsavex)).build())
    alertBuilder.addAction(Action.Builder()
        .setTitle(CarText.create(carContext.getString(R.string.action_close)))
        .setOnClickListener { /* NoOp */ }
        .build())
    showAlert(carContext, alertBuilder)
}
