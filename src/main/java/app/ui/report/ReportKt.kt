/*
 * Renders one traffic report as a clickable Compose list row. ReportListItem lays out an icon, an
 * optional traffic light, a title and a hectometer marker, followed by either the distance or a
 * progress bar, and then passes the same report to ReportDescription for the text lines
 * underneath. ReportIcon picks a mini speed sign for speed cameras other than traffic cameras and
 * for average speed checks, and a vector image for everything else. While the report's progress is
 * positive, the title is swapped for live text: speed feedback built from currentValue and
 * maxSpeed for average speed checks, or a remaining-delay estimate for traffic jams. ReportTitle
 * then draws whichever title results on a single ellipsized line.
 */
@file:JvmName("ReportKt")
package app.ui.report

import app.theme.bodyLineHeight
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.smallSpacing
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ripple
import app.theme.largeSpacing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.textstyles.HectometerMarker
import app.textstyles.SpeedSign
import app.textstyles.TrafficLight
import app.textstyles.SignStyle
import composables.texts.TextCause
import composables.texts.TextDistance
import composables.texts.TextReportDescription
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextOverflow
import app.util.wrappedContext
import app.util.currentValue
import app.language.LocaleStringResources
import app.compose.wrappers2.AppTheme
import app.core.DistanceFormats
import app.services.ServiceLocator
import app.language.Language
import app.language.currentLanguage
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.fmx.models.data.report.RoadType
import app.theme.textSecondaryColor

/**
 * Chooses the lines under the row by the type of originalReport and the road type, drawing zero,
 * one or two texts. Incidents show text only for the accident, slippery road and roadworks types.
 * Traffic jams prefer the description. Every other report shows text only on roads of type Other
 * or OtherDash.
 */
@Composable
fun ReportDescription(
    report: Report,
) {
    // Binding the subject lets each branch use baseReport smart-cast to Incident or TrafficJam;
    // any other originalReport, including null, ends in the else branch.
    when (val baseReport = report.originalReport) {
        is Incident -> {
            when (baseReport.incident().incidentType) {
                // Incident types outside these three draw nothing at all, not even the cause.
                IncidentType.ACCIDENT, IncidentType.SLIPPERY_ROAD, IncidentType.ROADWORKS -> {
                    // The road type is read from the wrapping report.road, while the name that
                    // gets shown comes from baseReport.road.
                    when (report.road?.roadType) {
                        // if the road is of type Other, show the road name too
                        is RoadType.Other, is RoadType.OtherDash -> {
                            baseReport.road?.let { TextReportDescription(text = it) }
                        }

                        else -> {
                            // do nothing
                        }
                    }
                    // The cause is shown for these three incident types whatever the road type,
                    // placed after the optional road name.
                    report.cause?.let { TextCause(text = it) }
                }

                else -> {
                    // do nothing
                }

            }
        }
        is TrafficJam -> {
            // A non-null description is always shown for traffic jams, whatever the road type.
            report.description?.let { TextReportDescription(text = it) }

            // The road name is only a fallback here: it appears when there is no description and
            // the road is Other or OtherDash. For example, a jam with a null description on an
            // OtherDash road shows baseReport.road and then the cause.
            if (report.description == null) {
                when (report.road?.roadType) {
                    // if the road is of type Other, show the road name too
                    is RoadType.Other, is RoadType.OtherDash -> {
                        baseReport.road?.let { TextReportDescription(text = it) }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            // The cause follows for every traffic jam, whether or not a description or road name
            // was shown above it.
            report.cause?.let { TextCause(modifier = Modifier, text = it) }
        }
        else -> {
            // For all remaining report types, no cause is ever shown, and nothing at all appears
            // unless the road is Other or OtherDash.
            when (report.road?.roadType) {
                // if the road is of type Other, show the description, or the road name if there is none.
                is RoadType.Other, is RoadType.OtherDash -> {
                    report.description?.let { TextReportDescription(text = it) }
                    if (report.description == null) {
                        baseReport?.road?.let { TextReportDescription(text = it) }
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }
    }


}


/**
 * The caller's modifier goes to whichever element is chosen, so the size set by ReportListItem
 * applies to both the sign and the image. Reports that are neither non-traffic speed cameras nor
 * average speed checks show the vector at report.iconId with an empty content description.
 */
@Composable
fun ReportIcon(
    modifier: Modifier,
    report: Report,
) {
    when {
        // A speed camera of type TRAFFIC_CAMERA fails this check and falls through to the image
        // branch.
        report.originalReport is SpeedCam &&
            (report.originalReport as SpeedCam).speedCamType != SpeedCamType.TRAFFIC_CAMERA -> {
            val sign = SignStyle.Mini
            SpeedSign(
                modifier = modifier,
                report.maxSpeed,
                style = sign,
            )
        }

        report.originalReport is AvgSpeedCheck -> {
            val sign = SignStyle.Mini
            SpeedSign(
                modifier = modifier,
                report.maxSpeed,
                style = sign,
            )
        }

        else -> {
            Image(
                imageVector = ImageVector.vectorResource(report.iconId),
                contentDescription = "",
                modifier = modifier,
            )
        }
    }

}

/**
 * Displays a clickable list item representing a traffic report with details such as title, description,
 * icon, speed limit, hectometer pole, and progress indicator.
 *
 * @param report The [Report] object containing information to display.
 * @param onReportClick Invoked when the list item is clicked.
 */
@Composable
fun ReportListItem(
    report: Report,
    onReportClick: () -> Unit,
) {
    val context = LocalContext.current
    // A null progress means the row shows the distance instead of a bar. The animation target then
    // falls back to 0f, and each new progress value is tweened with EaseInCubic across
    // recompositions.
    val reportProgress = report.progress
    // animated value for the progress bar
    val percentage =
        animateFloatAsState(
            targetValue = reportProgress?.progress ?: 0f,
            animationSpec = tween(easing = EaseInCubic),
            label = "progress percentage",
        )
    val originalReport = report.originalReport
    val maxSpeed = report.maxSpeed
    val isSpeedCheck = originalReport is AvgSpeedCheck
    // Requires positive progress, an average speed check and currentValue above maxSpeed. With
    // progress 0.3 and maxSpeed 100, a currentValue of 112 shows the extra speed line, while a
    // currentValue of 100 does not.
    val showSpeed =
        reportProgress != null && reportProgress.progress > 0 && isSpeedCheck &&
            currentValue > maxSpeed

    // The clickable is applied before the padding, so the ripple and click area also cover the
    // padded edges.
    Column(
        modifier =
            Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication =
                        ripple(
                            color = Color.LightGray.copy(0.8F),
                        ),
                    onClick = { onReportClick() },
                ).fillMaxWidth()
                .padding(
                    horizontal = largeSpacing(),
                    vertical = AppTheme.dimensions.spacings.medium,
                ),
        verticalArrangement =
            Arrangement.spacedBy(
                smallSpacing(),
                Alignment.CenterVertically,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The left group takes 75% of the width, and SpaceBetween pushes the distance row into
            // the remaining space on the right.
            Row(
                modifier = Modifier.fillMaxWidth(0.75f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                ReportIcon(
                    Modifier.size(
                        size = AppTheme.dimensions.sizes.reportIcon,
                    ),
                    report = report,
                )
                // When hasTrafficLight is set, the traffic light is inserted between the icon and
                // the title after a small gap.
                if (report.hasTrafficLight) {
                    Spacer(
                        Modifier.padding(
                            AppTheme.dimensions.spacings.small,
                        ),
                    )
                    TrafficLight()
                }
                Spacer(
                    Modifier.width(AppTheme.dimensions.sizes.reportSpacing),
                )
                // When a hectometer pole exists, the title is held to its minimum intrinsic width
                // so the marker beside it keeps its space.
                val modifierTitle =
                    if (report.hectometerPole != null) {
                        Modifier.requiredWidth(
                            IntrinsicSize.Min,
                        )
                    } else {
                        Modifier
                    }
                // The title stays report.title unless the progress is positive and the report is
                // an average speed check or a traffic jam.
                var titleText = report.title
                if (reportProgress != null && reportProgress.progress > 0) {
                    if (originalReport is AvgSpeedCheck) {
                        titleText =
                            when {
                                // Order matters because speeding is checked first. With maxSpeed
                                // 100, a currentValue of 120 shows the warning, 80 shows the
                                // average, and 0 or below falls back to the report's own title
                                // text.
                                currentValue > maxSpeed ->
                                    context.wrappedContext.getString(R.string.youre_driving_too_fast)

                                currentValue > 0 ->
                                    context.wrappedContext.getString(
                                        R.string.x_kmh_avg,
                                        currentValue.toString(),
                                    )

                                else -> originalReport.reportTitleText(context.wrappedContext)
                            }
                    } else if (originalReport is TrafficJam) {
                        // The full delay is scaled by the share not yet passed, then truncated
                        // toward zero. Progress 0.5 with 20 minutes gives (1 - 0.5) * 20 = 10, and
                        // progress 0.75 gives 0.25 * 20 = 5.
                        titleText =
                            LocaleStringResources.stringResourceLocale(
                                R.string.another_x_minutes_delay,
                                (((1.toFloat() - reportProgress.progress) * originalReport.minutesDelay)
                                    .toInt())
                                    .toString(),
                            )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Absolute.spacedBy(
                        AppTheme.dimensions.spacings.small,
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The modifier chosen above limits the title's width only when a hectometer
                    // marker follows it.
                    ReportTitle(
                        modifier = modifierTitle,
                        title = titleText!!,
                    )
                    // While the title warns about speeding, this line still shows the current
                    // average speed beneath it.
                    if (showSpeed) {
                        Text(
                            text = LocaleStringResources.stringResourceLocale(
                                R.string.x_kmh_avg,
                                currentValue.toString(),
                            ),
                            fontWeight = FontWeight.W700,
                            color = textSecondaryColor(),
                        )
                    }
                }
                Spacer(
                    Modifier.width(AppTheme.dimensions.sizes.reportSpacing),
                )
                val modifierHectoMarker =
                    Modifier.requiredWidth(
                        IntrinsicSize.Max,
                    )
                // The pole value is passed as is, even when null. A comma is requested only when
                // the current language is Dutch.
                HectometerMarker(
                    modifier = modifierHectoMarker,
                    distance = report.hectometerPole,
                    useComma = currentLanguage() == Language.DUTCH,
                )
                Spacer(
                    Modifier.width(AppTheme.dimensions.sizes.reportSpacing),
                )
            }
            // The distance shows only before the report is reached, meaning progress is null or
            // exactly 0. Once progress is positive, this column is dropped and the progress bar
            // below may take its place.
            if (reportProgress?.progress == 0f || reportProgress == null) {
                Row(
                    modifier =
                        Modifier
                            .requiredWidth(
                                IntrinsicSize.Max,
                            ).padding(
                                vertical = smallSpacing(),
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A null distance is formatted as 0.
                    TextDistance(
                        distanceText =
                            DistanceFormats.formatDistance(
                                context,
                                124,
                                (report.distance ?: 0f).toFloat(),
                            ),
                    )
                }
            }
        }

        // The bar is hidden whenever currentValue exceeds maxSpeed, for any report type. For
        // average speed checks this makes the bar and the showSpeed line mutually exclusive.
        if (reportProgress != null && reportProgress.progress > 0 && currentValue <= maxSpeed) {
            // The bar draws the animated value rather than the raw progress, so jumps in progress
            // ease in. It is coloured by the report's own progress colour.
            LinearProgressIndicator(
                progress = percentage.value,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(
                            height = AppTheme.dimensions.sizes.reportDividerHeight,
                        ).clip(
                            RoundedCornerShape(10.dp),
                        ),
                color = reportProgress.color,
                backgroundColor = AppTheme.colors.reportColors.reportProgressTrackColor,
                strokeCap = StrokeCap.Round,
            )
        }

        // The description always comes last, below the header row and any progress bar.
        ReportDescription(
            report = report,
        )
    }
}


/**
 * Draws the title on one bold 22sp line with a 31sp line height, ending with an ellipsis when it
 * overflows. Any width limit comes from the caller's modifier.
 */
@Composable
fun ReportTitle(
    modifier: Modifier,
    title: String,
) {
    val overflow = TextOverflow.Ellipsis
    Text(
        modifier = modifier,
        text = title,
        fontSize = TextUnit(22f, TextUnitType.Sp),
        maxLines = 1,
        color = AppTheme.colors.textColors.reportTextColors.reportTitleTextColor,
        fontWeight = FontWeight.W700,
        lineHeight = TextUnit(31f, TextUnitType.Sp),
        overflow = overflow,
    )
}
