/*
 * Builds the texts, colors and saved state shown for traffic reports. Most functions branch on the
 * concrete BaseReport subtype with is checks, then on the Incident or EarlyWarningReport type
 * enum, falling back to reportTitleText or getCause. Which incident and jam causes appear depends
 * on fixed alert code lists and, for incidents, on the asking view model. Saved speed cameras live
 * in one string preference of tilde-joined ids, which the two speed cam functions read and, when
 * saving, rewrite whole.
 */
@file:JvmName("ReportUtilsKt")
package app.ui2

import android.content.Context
import android.location.Location
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import app.core.DateUtils
import app.core.DistanceFormats
import app.dashboard2.RoadInfoViewModel
import app.language.Language
import app.navigation5.RouteRequestManager
import app.notification.AppPrefs
import app.notification.StringParser
import app.services.ServiceLocator
import app.theme.ColorTheme
import app.util.ProgressCalculator
import app.util.getWrappedContext
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * The view model is only type-checked: road info and signal views see incident causes only for the
 * listed alert codes, while other views get every incident cause. Traffic jams get a cause unless
 * any excluded code is present; every other report type gives null.
 */
fun <ViewModelType : ViewModel> BaseReport.getCauseText(context: Context, viewModelType: ViewModelType): String? {
    if (this is Incident) {
        return if (viewModelType is RoadInfoViewModel || viewModelType is SignalViewModel) {
            getSignalCauseText(context)
        } else {
            getCause(context)
        }
    }

    if (this is TrafficJam) {
        if (!alertCodes.contains("56") &&
            !alertCodes.contains("70") &&
            !alertCodes.contains("71") &&
            !alertCodes.contains("72") &&
            !alertCodes.contains("73") &&
            !alertCodes.contains("136") &&
            !alertCodes.contains("274")
        ) {
            return getCause(context)
        }
    }
    return null
}

/** The incident's message for the alert card (ActionRouter kind 3): its cause text. */
fun createIncidentIcon(context: Context, incident: Incident): String? = incident.getSignalCauseText(context)

/**
 * Cause text, only for a fixed set of alert codes
 */
fun Incident.getSignalCauseText(context: Context): String? {
    // A single matching code is enough; an incident with none of them gives null.
    return if (
        alertCodes.contains("204") ||
        alertCodes.contains("406") ||
        alertCodes.contains("407") ||
        alertCodes.contains("478") ||
        alertCodes.contains("479") ||
        alertCodes.contains("483") ||
        alertCodes.contains("1004") ||
        alertCodes.contains("1005") ||
        alertCodes.contains("1042") ||
        alertCodes.contains("1043") ||
        alertCodes.contains("1044") ||
        alertCodes.contains("1045") ||
        alertCodes.contains("52") ||
        alertCodes.contains("681") ||
        alertCodes.contains("16") ||
        alertCodes.contains("213") ||
        alertCodes.contains("338") ||
        alertCodes.contains("505") ||
        alertCodes.contains("506") ||
        alertCodes.contains("641")
    ) {
        getCause(context)
    } else {
        null
    }
}

fun BaseReport.getThanksMessage(context: Context): String {
    // By precedence the Flemish check stands alone, so Flemish sessions always get this message,
    // while Dutch sessions get it only inside the DateUtils window.
    return if ((DateUtils.isInMay2024Window() && ServiceLocator.getUserSession() == Language.DUTCH) || ServiceLocator.getUserSession() == Language.FLEMISH) {
        context.getWrappedContext().getString(R.string.hop_papa_thanks)
    } else if (this is GalbeZo || this is SpeedCam) {
        context.getWrappedContext().getString(R.string.verify_thanks_aa)
    } else {
        context.getWrappedContext().getString(R.string.report_thanks_neutral)
    }
}

fun BaseReport.getConfirmQuestion(context: Context): String {
    // Each branch picks a question fitting the report kind; incidents other than wrong-way drivers
    // and stationary vehicles, and unmatched report types, share the generic question.
    return if (this is GalbeZo) {
        context.getWrappedContext().getString(R.string.common_are_they_still_there)
    } else if (this is Incident) {
        when (incidentType) {
            IncidentType.WRONG_WAY_DRIVER -> context.getWrappedContext().getString(R.string.have_you_seen_wrong_way_driver)
            IncidentType.STATIONARY_VEHICLE -> context.getWrappedContext().getString(R.string.is_it_still_here)
            else -> context.getWrappedContext().getString(R.string.common_klopt_dit)
        }
    } else if (this is TrafficSignReport) {
        context.getString(R.string.traffic_sign_rate_question)
    } else {
        context.getWrappedContext().getString(R.string.common_klopt_dit)
    }
}

fun BaseReport.isWrongWayDriver(): Boolean {
    return (this is Incident && when (incidentType) {
        IncidentType.WRONG_WAY_DRIVER -> true
        else -> false
    })
}

fun BaseReport.getReportTitle(
    context: Context,
    isFullText: Boolean
): String {
    // Title by report kind: traffic jams get a fixed label, speed traps name the hectometer
    // position or fall back when it is null, and traffic cameras get the multiline label only when
    // isFullText is set.
    return when (this) {
        is TrafficJam -> {
            context.getString(R.string.report_traffic)
        }

        is GalbeZo -> {
            hectometer?.let {
                context.getString(R.string.speed_trap_at, "$it")
            } ?: reportTitleText(context)
        }

        is SpeedCam -> {
            if (this.speedCamType == SpeedCamType.TRAFFIC_CAMERA && isFullText) {
                context.getString(R.string.speed_cam_type_traffic_camera_multiline)
            } else {
                reportTitleText(context)
            }
        }

        is EarlyWarningReport -> {
            // Railway crossing types, secured or not and Belgian variants included, share one
            // label; other early warning types give an empty title.
            when (this.earlyWarningTypeEnum) {
                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING
                -> context.getString(R.string.railway_crossing_be_single_line)

                EarlyWarningTypeEnum.BRIDGE_CLOSED -> context.getString(R.string.cits_bridge_open)
                else -> ""
            }
        }

        is Incident -> {
            when (incidentType) {
                // A closure with reroute names the closed road from additionalJson's "name" field;
                // without that field the generic important-message text is used.
                IncidentType.CLOSURE_WITH_REROUTE -> {
                    val name = additionalJson?.takeIf { it.has("name") }?.getString("name")
                    name?.let {
                        (context.getWrappedContext().getString(R.string.x_closed, additionalJson?.takeIf { json -> json.has("name") }?.getString("name") ?: ""))
                    } ?: context.getString(R.string.important_message)
                }
                else -> reportTitleText(context)
            }
        }

        else -> {
            reportTitleText(context)
        }
    }

}

fun BaseReport.getReportSubtitle(
    c: Context,
    location: Location?,
): String {
    // Subtitle by report kind, usually a number: the jam's delay in minutes on the active route,
    // or the distance still to cover for average speed checks and roadworks.
    return when (this) {
        is TrafficJam -> c.getString(
            R.string.common_minutes_delay_hud,
            getActualDelayInMinutesOnActiveRoute(c).toString()
        )

        is AvgSpeedCheck -> {
            // Remaining progress is rounded to the nearest multiple of 25 before formatting, so
            // 137 gives 5.48, rounds to 5 and shows 125, while 138 shows 150.
            val remainingProgressInMetersRounding25 =
                Math.round(ProgressCalculator.calculateProgress(this, location, RouteRequestManager.getInstance(c).activeRoute).remainingProgress / 25) * 25
            c.getString(
                R.string.common_still_x,
                DistanceFormats.formatDistance(
                    c, 108, remainingProgressInMetersRounding25.toFloat()
                )
            )
        }

        is GalbeZo -> {
            hectometer?.let {
                c.getString(R.string.speed_trap_at, "$it")
            } ?: reportTitleText(c)
        }

        is EarlyWarningReport -> {
            when (this.earlyWarningTypeEnum) {
                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING
                -> c.getString(R.string.railway_crossing_be_single_line)

                EarlyWarningTypeEnum.BRIDGE_CLOSED -> c.getString(R.string.cits_bridge_open)
                else -> ""
            }
        }

        is Incident -> {
            when (this.incidentType) {
                IncidentType.CLOSURE_WITH_REROUTE -> {
                    // With no name in additionalJson the placeholder is filled with an empty
                    // string.
                    c.getWrappedContext()
                        .getString(R.string.x_closed, additionalJson?.takeIf { it.has("name") }?.getString("name").orEmpty())
                }
                IncidentType.ROADWORKS -> {
                    // Distance is the straight line from the current location to the roadworks
                    // end; a missing location or end location counts as 0, so the subtitle shows a
                    // zero distance.
                    val distance = endLocation?.let {
                        location?.distanceTo(it)
                    }
                    c.getString(
                        R.string.common_still_x,
                        DistanceFormats.formatDistance(
                            c, 108, (Math.round((distance ?: 0f) / 25) * 25).toFloat()
                        )
                    )
                }

                else -> reportTitleText(c)
            }
        }
        else -> {
            reportTitleText(c)
        }
    }
}

fun SpeedCam.isSpeedCamSaved(context: Context): Boolean {
    // Reads the whole saved-id preference on each call; membership is an exact match on the camera
    // id.
    val camIdsSaved = StringParser.splitTokens(
        AppPrefs.getStringPref(
            context,
            AppPrefs.flitspaalFilterId
        )
    )
    return camIdsSaved.contains(this.id)
}

fun SpeedCam.setSpeedCamSaved(context: Context, save: Boolean) {
    val camIdsSaved = StringParser.splitTokens(
        AppPrefs.getStringPref(
            context,
            AppPrefs.flitspaalFilterId
        )
    )
    // A null id leaves the list unchanged, but the preference is still rewritten. Adding skips an
    // id already present, so this call adds no duplicate.
    this.id?.let { cameId ->
        if (save) {
            if (!camIdsSaved.contains(cameId)) camIdsSaved.add(cameId)
        } else {
            if (camIdsSaved.contains(cameId)) camIdsSaved.remove(cameId)
        }
    }
    // Joins ids with "~", so ["12","40"] plus "7" is stored as "12~40~7"; an empty list stores an
    // empty string.
    val buffer = StringBuffer()
    if (camIdsSaved.isNotEmpty()) {
        buffer.append(camIdsSaved[0])
        for (i in 1 until camIdsSaved.size) {
            buffer.append("~")
            buffer.append(camIdsSaved[i])
        }
    }

    AppPrefs.setStringPref(context, AppPrefs.flitspaalFilterId, buffer.toString())
}

fun BaseReport.getReportColor(colorTheme: ColorTheme?): Color? {
    // Jams, average speed checks and other reports take the theme's tertiary, onTertiary and
    // surface colors; a null theme or palette gives null.
    if (this is TrafficJam) {
        return colorTheme?.primaryColors?.tertiary
    } else if (this is AvgSpeedCheck) {
        return colorTheme?.primaryColors?.onTertiary
    } else {
        return colorTheme?.primaryColors?.surface
    }
}
