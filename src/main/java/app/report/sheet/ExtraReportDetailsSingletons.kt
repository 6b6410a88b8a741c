/*
 * Holds composable lambdas that call the extra-details composables with fixed sample arguments, so
 * a caller can show each layout without building its inputs. The lambdas share no state. Each one
 * is a val of a Kotlin object, so it is created once, when the object is first used. Lambdas that
 * read LocalDimens or call themeColors() take those values from the composition they run in, so
 * each must be invoked inside a composable.
 */
package app.report.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.colors.themeColors
import app.components.VerticalSpacer
import app.theme2.DimensLocals.LocalDimens
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.fmx.models.data.report.ReportProgress
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadSignColors
import nl.talririx.fmx.models.data.report.RoadType

internal object ExtraReportDetailsSingletons {
    /**
     * The Report is built positionally inside the lambda body, so a new instance and fresh
     * themeColors() lookups happen on every composition rather than once per object.
     */
    val reportItemLambda: @Composable () -> Unit = {
        extraReportDetails(modifier = Modifier,
            report = Report(
                "",
                nl.talririx.R.drawable.ic_traffic_jam,
                "File",
                2,
                Road(
                    "N271",
                    RoadType.NRoad(RoadSignColors(androidx.car.app.navigation.d(), themeColors().report.roadSign)),
                    "",
                    ""
                ),
                Country.Netherlands,
                "4,2 km tussen Arnhem en Nijmegen",
                "Defect Voertuig",
                false,
                ReportProgress(0.8f, themeColors().report.progress),
                0.0f,
                0,
                null,
                TrafficJam().apply {
                    // The TrafficJam times (15 and 5) are set through apply on a
                    // default-constructed instance and differ from the 25 and 7 minutes passed in
                    // durationPickerLambda, so the two samples do not share values.
                    actualTime = 15
                    optimalTime = 5
                },
            )
        )
    }

    val chipLambda: @Composable () -> Unit = {
        hotspotExtraDetails(itemsCount = 8)
    }

    val paddingLambda: @Composable () -> Unit = {
        defaultExtraDetails(itemsCount = 11)
    }

    val sliderLambda: @Composable () -> Unit = {
        roadWorksExtraDetails(
            deviceWidth = 11,
            roadworkProgress = 100
        )
    }

    /**
     * timeTillGalbeZoActive is zero, so no time remains before activation.
     */
    val clockTextLambda: @Composable () -> Unit = {
        galbeZoExtraDetails(
            modifier = Modifier,
            deviceWidth = 11,
            time = "9:43",
            timeTillGalbeZoActive = Duration.ZERO
        )
    }

    val sliderRowLambda: @Composable () -> Unit = {
        maxSpeedDetails(speedInKm = 100)
    }

    val durationPickerLambda: @Composable () -> Unit = {
        trafficJamExtraDetails(
            totalTrafficJamTime = 25.minutes,
            timeWithoutTrafficJam = 7.minutes
        )
    }

    /**
     * Stacks two calls with LocalDimens small padding between them, so both variants appear in one
     * layout.
     */
    val columnSpacingLambda: @Composable () -> Unit = {
        val dimens = LocalDimens.current
        Column(
            verticalArrangement = Arrangement.spacedBy(dimens.padding.small),
            horizontalAlignment = Alignment.Start
        ) {
            avgSpeedCheckExtraDetails(modifier = Modifier, indexedLabel = IndexedLabel(100, 80))
            // The second IndexedLabel passes null where the first passes 80, so the composable is
            // called with the value both present and absent.
            avgSpeedCheckExtraDetails(modifier = Modifier, indexedLabel = IndexedLabel(100, null))
        }
    }

    /**
     * Declared with an AnimatedVisibilityScope receiver, so it can only be invoked where that
     * scope is available, such as inside animated-visibility content.
     */
    val animatedSpacerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val dimens = LocalDimens.current
        VerticalSpacer(modifier = Modifier.height(dimens.size.spacer))
    }

    /**
     * One constant is shared by the three calls that pass text, so they all receive the same
     * string.
     */
    private const val SPEED_CAM_TEXT = "Weegcontrole"

    val weightColumnLambda: @Composable () -> Unit = {
        val dimens = LocalDimens.current
        Column(
            verticalArrangement = Arrangement.spacedBy(dimens.padding.medium),
            horizontalAlignment = Alignment.Start
        ) {
            speedCamExtraDetails(
                speedInKm = 100,
                isPlanned = false
            )

            speedCamExtraDetails(
                speedInKm = 100,
                isPlanned = true
            )

            speedCamExtraDetails(
                speedInKm = 100,
                text = SPEED_CAM_TEXT
            )

            speedCamExtraDetails(
                speedInKm = 100,
                isPlanned = true,
                text = SPEED_CAM_TEXT
            )

            // Repeats the planned, text-bearing case with speedInKm set to 0 to cover a zero
            // speed.
            speedCamExtraDetails(
                speedInKm = 0,
                isPlanned = true,
                text = SPEED_CAM_TEXT
            )
        }
    }
}
