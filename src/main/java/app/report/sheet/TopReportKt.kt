/*
 * Draws the header of a report. TopReportDetails stacks an optional row, the large title and a
 * non-empty subtitle shown as cause text. TopReportTitle builds that row from left to right: a
 * road sign when the road has a name, a speed-limit marker when the limit is non-zero, and one
 * bold, ellipsized line of text. TopReportDetails passes its description, not its title, as that
 * line.
 */
@file:JvmName("TopReportKt")
package app.report.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.language.Language
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadType
import app.services.ServiceLocator
import app.textstyles.TextSizeSpec
import app.textstyles.HectometerMarker
import app.textstyles.RoadSign
import composables.texts.TextCause
import app.util.StringUtils

/**
 * The row condition checks the raw inputs, not what the row will draw. For example, a speedLimit
 * of 0f on a road of type Other with an empty description still composes TopReportTitle, but the
 * row then draws nothing.
 */
@Composable
fun TopReportDetails(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    description: String?,
    road: Road,
    speedLimit: Float?,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only show the title row when there is a description, a road sign or a speed limit to show
        if (StringUtils.isNotEmpty(description) ||
            road.roadType !is RoadType.Other ||
            speedLimit != null
        ) {
            // Passing a null description is allowed, because TopReportTitle skips its text when
            // the title is null.
            TopReportTitle(modifier = Modifier, title = description, road = road, speedLimit = speedLimit)
        }
        Text(
            text = title,
            modifier = Modifier.semantics(mergeDescendants = false) {},
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.typography.titleLarge.fontSize,
            fontWeight = FontWeight.W500,
            lineHeight = 27.sp,
        )
        // A null or empty subtitle composes nothing under the title.
        subtitle?.let { if (StringUtils.isNotEmpty(it)) TextCause(Modifier, it) }
    }
}

@Composable
fun TopReportTitle(
    modifier: Modifier,
    title: String?,
    road: Road?,
    speedLimit: Float?,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sign needs a non-null road with a non-empty name. Its background and text colours
        // come from the road type.
        road?.roadName?.let {
            if (StringUtils.isNotEmpty(it)) {
                val colors = road.roadType.roadSignColors
                RoadSign(
                    backgroundColor = colors.backgroundColor,
                    roadSignTitle = it,
                    textColor = colors.textColor,
                    textSizeSpec = TextSizeSpec.Medium(),
                )
            }
        }
        speedLimit?.let {
            // A limit of 0f is treated the same as no limit, so no marker is drawn.
            if (it != 0.0f) {
                // The comma is used only when ServiceLocator.getUserSession() equals Language.DUTCH.
                HectometerMarker(
                    distance = it,
                    useComma = ServiceLocator.getUserSession() == Language.DUTCH,
                )
            }
        }
        // Long text is cut to one line with an ellipsis so the sign and marker keep their space.
        title?.let { message ->
            Text(
                text = message,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                fontWeight = FontWeight.W700,
                lineHeight = 31.2.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
