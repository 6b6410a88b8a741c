package app.report.sheet

import android.icu.util.Calendar as IcuCalendar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.textstyles.SpeedSign
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import logging2.AppLogger
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmx.models.data.report.Report

/**
 * Renders the average speed check details. When label.iconResId is non-null, a heading and divider
 * come first. A row with the max speed label and a SpeedSign always follows. Here label.count
 * carries the speed, and label.iconResId, when set, is an upper limit for it. ExtraReportDetails
 * passes a null iconResId, so from there only the single row shows, with report.maxSpeed
 * unchanged.
 */
@Composable
fun AvgSpeedCheckExtraDetails(modifier: Modifier, label: IndexedLabel) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        if (label.iconResId != null) {
            Text(
                text = LocaleStringResources.stringResourceLocale(id = R.string.avg_speed_check_details_max_speed_text),
                modifier = Modifier,
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
            )
            // The divider only separates the heading from the speed row, so it shares the
            // heading's condition.
            Divider(modifier = Modifier, color = AppTheme.colors.color90)
        }
        // The label takes all spare width through weight, which pushes the SpeedSign to the end of
        // the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.max_speed),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
            )
            // Show the lower of the report's speed and the check's maximum
            var calculatedSpeed = label.count
            // Example: count 120 with iconResId 100 gives 100, count 80 keeps 80, and a null
            // iconResId leaves count as it is.
            if (label.iconResId != null && calculatedSpeed >= label.iconResId) {
                calculatedSpeed = label.iconResId
            }
            SpeedSign(speed = calculatedSpeed)
        }
    }
}

/**
 * Picks the details composable by the runtime type of report.originalReport; a report of none of
 * the listed types renders nothing here. Nullable fields are turned into zero, empty or
 * zero-length defaults before being passed down, so the child composables only take non-null
 * values.
 */
@Composable
fun ExtraReportDetails(modifier: Modifier, report: Report) {
    val baseReportParsed = report.originalReport
    when (baseReportParsed) {
        is TrafficJam -> {
            // Null actual or optimal times become zero seconds, which TrafficJamExtraDetails then
            // shows as 1 minute, because it rounds up from at least one minute.
            TrafficJamExtraDetails(
                modifier = modifier,
                actualDuration = baseReportParsed.actualTime?.seconds ?: 0.seconds,
                optimalDuration = baseReportParsed.optimalTime?.seconds ?: 0.seconds
            )
        }

        is AvgSpeedCheck -> {
            // The null second argument hides the heading and skips the speed cap in
            // AvgSpeedCheckExtraDetails.
            AvgSpeedCheckExtraDetails(modifier, IndexedLabel(report.maxSpeed, null))
        }

        is GalbeZo -> {
            val timeSinceLabel: String?
            val sinceTime = try {
                // currentCalendar supplies today's year, month and day for the parsed clock time.
                val currentCalendar = Calendar.getInstance()
                // Only hour and minute are read, so the parsed Date falls on the epoch day and its
                // date part is replaced below. Text that doesn't begin with an HH:mm value throws
                // ParseException, which is caught at the end of this block.
                val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val reportTime = Calendar.getInstance()

                val rTime: Date = sdf.parse(baseReportParsed.lastUpdateTime.toString())
                reportTime.time = rTime
                // Seconds and milliseconds stay at zero from the parsed time, because set with
                // these five fields leaves them untouched.
                reportTime.set(
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH),
                    currentCalendar.get(Calendar.DAY_OF_MONTH),
                    reportTime.get(Calendar.HOUR_OF_DAY),
                    reportTime.get(Calendar.MINUTE)
                )

                // TimeUnit.convert truncates toward zero, so a gap of under a minute in either
                // direction gives 0, not 1 or -1. Example: now 14:30 and a last update of 14:05
                // give 25.
                var minutesElapsed = TimeUnit.MINUTES.convert(
                    System.currentTimeMillis() - reportTime.timeInMillis,
                    TimeUnit.MILLISECONDS
                )
                // A time later than now belongs to yesterday
                if (minutesElapsed < 0) {
                    // Example: now 00:10 and an update of 23:50 first give -1420. Moving the date
                    // back one day gives 20.
                    val calYesterday: Calendar = Calendar.getInstance().apply {
                        add(Calendar.DATE, -1)
                    }
                    reportTime.set(
                        calYesterday.get(Calendar.YEAR),
                        calYesterday.get(Calendar.MONTH),
                        calYesterday.get(Calendar.DAY_OF_MONTH),
                        reportTime.get(Calendar.HOUR_OF_DAY),
                        reportTime.get(Calendar.MINUTE)
                    )
                    minutesElapsed = TimeUnit.MINUTES.convert(
                        System.currentTimeMillis() - reportTime.timeInMillis,
                        TimeUnit.MILLISECONDS
                    )
                }
                // Floors the result at one minute, so a report just updated reads as 1 minute ago.
                // This also covers a zero from truncation and a report time less than a minute
                // ahead of now, which is not moved to yesterday.
                if (minutesElapsed < 1) minutesElapsed = 1
                minutesElapsed.minutes
            } catch (e: ParseException) {
                // On a parse failure the duration is zero, which GalbeZoExtraDetails shows as 0
                // minutes ago.
                AppLogger.logError("Date parseException: $e")
                0.seconds
            }
            // startTime is shown as given, without parsing; null becomes an empty string.
            timeSinceLabel = baseReportParsed.startTime
            GalbeZoExtraDetails(
                modifier = modifier,
                count = baseReportParsed.userCount ?: 0,
                startTime = timeSinceLabel ?: "",
                duration = sinceTime
            )
        }

        is SpeedCam -> {
            // isRedLight and localizedName both come from the cam type. The name is resolved to a
            // string here, so SpeedCamExtraDetails only has to check whether it is empty.
            SpeedCamExtraDetails(
                modifier = modifier,
                maxSpeed = baseReportParsed.maxSpeed,
                redLight = baseReportParsed.speedCamType.isRedLight(),
                name = LocaleStringResources.stringResourceLocale(id = baseReportParsed.speedCamType.localizedName)
            )
        }

        is Incident -> {
            // Only road works get the extra max speed row, and that speed comes from the wrapping
            // report rather than from the incident. Every other incident type shows just the
            // update count.
            when (baseReportParsed.incidentType) {
                IncidentType.ROADWORKS -> {
                    RoadWorksExtraDetails(
                        count = baseReportParsed.updateCount,
                        maxSpeed = report.maxSpeed,
                        modifier = modifier
                    )
                }

                else -> DefaultExtraDetails(
                    count = baseReportParsed.updateCount,
                    modifier = modifier
                )
            }
        }

        is PoliceHotspot -> {
            // A null count is shown as 0.
            HotspotExtraDetails(
                count = baseReportParsed.count ?: 0,
                modifier = modifier
            )
        }

        is TrafficSignReport -> {
            // The road is null when either trafficSign or its road is null.
            // TrafficSignExtraDetails then falls back to a localized unknown-road text.
            TrafficSignExtraDetails(
                road = baseReportParsed.trafficSign?.road
            )
        }
    }
}

/**
 * A shared row: a one-line, ellipsized max speed label that takes all spare width, with a
 * SpeedSign pushed to the end. RoadWorksExtraDetails uses it below the count row.
 */
@Composable
fun MaxSpeedDetails(modifier: Modifier = Modifier, maxSpeed: Int) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = LocaleStringResources.stringResourceLocale(R.string.max_speed),
            modifier = Modifier.weight(1f),
            color = DetailCardStyle.labelsColor,
            fontSize = DetailCardStyle.labelsTextSize,
            fontWeight = DetailCardStyle.labelsFontWeight,
            lineHeight = 21.78.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1
        )
        SpeedSign(
            speed = maxSpeed
        )
    }
}

/**
 * The count is inserted into a localized format string, and the text spans the full width.
 */
@Composable
fun HotspotExtraDetails(modifier: Modifier = Modifier, count: Int) {
    Text(
        text = LocaleStringResources.stringResourceLocaleFormat(
            id = R.string.hotspot_count_description,
            count
        ),
        modifier = modifier.fillMaxWidth(),
        color = DetailCardStyle.labelsColor,
        fontSize = DetailCardStyle.labelsTextSize,
        fontWeight = DetailCardStyle.labelsFontWeight,
        lineHeight = 21.78.sp,
    )
}

/**
 * Shows the update count and, when maxSpeed is non-zero, a max speed row below it.
 */
@Composable
fun RoadWorksExtraDetails(modifier: Modifier = Modifier, count: Int, maxSpeed: Int) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.times_rated),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            // DecimalFormat groups thousands with the default locale's separator, and any comma is
            // then turned into a dot. So 1234 shows as 1.234 where the locale groups with commas,
            // and numbers under 1000 show unchanged.
            Text(
                text = DecimalFormat("#,###").format(count).replace(",", "."),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
        // A maxSpeed of 0 leaves the speed row out entirely.
        if (maxSpeed != 0) {
            MaxSpeedDetails(modifier = Modifier, maxSpeed = maxSpeed)
        }
    }
}

/**
 * The same label and count row as in RoadWorksExtraDetails, without a speed row below it.
 */
@Composable
fun DefaultExtraDetails(modifier: Modifier = Modifier, count: Int) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = LocaleStringResources.stringResourceLocale(R.string.times_rated),
            modifier = Modifier.weight(1f),
            color = DetailCardStyle.labelsColor,
            fontSize = DetailCardStyle.labelsTextSize,
            fontWeight = DetailCardStyle.labelsFontWeight,
            lineHeight = 21.78.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1
        )
        // Uses the same thousands grouping and comma to dot replacement as RoadWorksExtraDetails.
        Text(
            text = DecimalFormat("#,###").format(count).replace(",", "."),
            color = DetailCardStyle.labelsColor,
            fontSize = DetailCardStyle.labelsTextSize,
            fontWeight = DetailCardStyle.valuesFontWeight,
            lineHeight = 21.78.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1
        )
    }
}

/**
 * Shows the flash label, then the speed through SpeedCamExtraDetailsLambda when maxSpeed is
 * non-zero, or the name through SpeedCamExtraTextLambda when it is zero. The two have opposite
 * visibility, so exactly one of them is visible. animatedSpacerLambda is visible only for a red
 * light cam with an empty name.
 */
@Composable
fun SpeedCamExtraDetails(
    modifier: Modifier = Modifier,
    maxSpeed: Int,
    redLight: Boolean = true,
    name: String = ""
) {
    // remember has no keys here, so both flags are fixed from the arguments of the first
    // composition. They keep those values while this call stays in composition, even if later
    // recompositions pass other arguments.
    val hasCamSpeed by remember { mutableStateOf(maxSpeed != 0) }
    val showReportNameAsCaption by remember { mutableStateOf(redLight && name.isEmpty()) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = LocaleStringResources.stringResourceLocale(R.string.flashes_for),
            modifier = Modifier.weight(1f),
            color = DetailCardStyle.labelsColor,
            fontSize = DetailCardStyle.labelsTextSize,
            fontWeight = DetailCardStyle.labelsFontWeight,
            lineHeight = 21.78.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1
        )
        AnimatedVisibility(
            visible = hasCamSpeed,
            content = { with(SpeedCamExtraDetailsLambda(maxSpeed)) { invoke() } }
        )
        AnimatedVisibility(
            visible = showReportNameAsCaption,
            content = animatedSpacerLambda
        )
        AnimatedVisibility(
            visible = !hasCamSpeed,
            content = { with(SpeedCamExtraTextLambda(name)) { invoke() } }
        )
    }
}

/**
 * Three label and value rows: the update count, the start time text as given, and how long ago the
 * last update was. The last value is drawn in the emphasis color.
 */
@Composable
fun GalbeZoExtraDetails(
    modifier: Modifier,
    count: Int,
    startTime: String,
    duration: Duration
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.times_rated),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            // Uses the same thousands grouping and comma to dot replacement as
            // RoadWorksExtraDetails.
            Text(
                text = DecimalFormat("#,###").format(count).replace(",", "."),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.common_since),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            Text(
                text = startTime,
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.last_time),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            // Under an hour shows minutes ago, otherwise the clock time as HH:mm
            val lastUpdateText: String = if (duration.inWholeMinutes in 0..59) {
                LocaleStringResources.stringResourceLocaleFormat(
                    R.string.x_min_ago,
                    duration.inWholeMinutes
                )
            } else {
                // Steps back from now by the duration and prints that clock time in the default
                // time zone, with hour and minute padded to two digits. Example: now 15:20 and a
                // duration of 90 minutes give 13:50. A duration of 540 minutes at 08:05 gives
                // 23:05 of the previous day, and no day is shown.
                val calendar2 = IcuCalendar.getInstance()
                val duration2 = calendar2.timeInMillis - duration.inWholeMilliseconds
                calendar2.timeInMillis = duration2
                val hour = calendar2.get(IcuCalendar.HOUR_OF_DAY)
                val appendHours = if (hour < 10) "0$hour" else hour.toString()
                val minute = calendar2.get(IcuCalendar.MINUTE)
                val appendMinutes = if (minute < 10) "0$minute" else minute.toString()
                "$appendHours:$appendMinutes"
            }
            Text(
                text = lastUpdateText,
                color = AppTheme.colors.text.highlight.emphasis,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
    }
}

/**
 * Shows the actual and normal durations in whole minutes, each rounded up and at least 1; the
 * actual value uses the accent color. Example: 90 seconds is 1.5 minutes and shows as 2, 0 shows
 * as 1, and 600 seconds shows as 10.
 */
@Composable
fun TrafficJamExtraDetails(
    modifier: Modifier = Modifier,
    actualDuration: Duration,
    optimalDuration: Duration
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.common_actual_duration),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            // coerceAtLeast runs before ceil, so any value under one minute, including zero, shows
            // as 1.
            Text(
                text = LocaleStringResources.stringResourceLocaleFormat(
                    R.string.common_delay_min,
                    ceil(actualDuration.toDouble(DurationUnit.MINUTES).coerceAtLeast(1.0)).toInt()
                ),
                color = AppTheme.colors.text.highlight.accent,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.common_normal_duration),
                modifier = Modifier.weight(1f),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.labelsFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1
            )
            // The normal duration gets the same rounding as the actual one but keeps the plain
            // label color.
            Text(
                text = LocaleStringResources.stringResourceLocaleFormat(
                    R.string.common_delay_min, ceil(optimalDuration.toDouble(DurationUnit.MINUTES).coerceAtLeast(1.0))
                        .toInt()
                ),
                color = DetailCardStyle.labelsColor,
                fontSize = DetailCardStyle.labelsTextSize,
                fontWeight = DetailCardStyle.valuesFontWeight,
                lineHeight = 21.78.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )
        }
    }
}

/**
 * Shows the road name, or the localized unknown-road text when road is null. It uses the emphasis
 * color and a taller line height than the other detail rows.
 */
@Composable
fun TrafficSignExtraDetails(
    modifier: Modifier = Modifier,
    road: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Text(
            text = road ?: LocaleStringResources.stringResourceLocale(id = R.string.unknown_road),
            modifier = modifier,
            color = AppTheme.colors.text.highlight.emphasis,
            fontSize = DetailCardStyle.labelsTextSize,
            fontWeight = DetailCardStyle.labelsFontWeight,
            lineHeight = 27.sp
        )
    }
}
