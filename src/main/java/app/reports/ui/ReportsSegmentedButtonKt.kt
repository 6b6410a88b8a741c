/*
 * Draws a two-tab toggle for choosing a report category. ReportsSegmentedButton marks a tab as
 * selected when it equals selectedReportType, and a click on a tab sends that tab's category to
 * reportTypeCallback. It holds no selection state itself, so the highlight only moves when the
 * caller passes a new selectedReportType. ReportsButton sets each tab's width range by category,
 * and a selected tab gets a filled background, a colored icon circle and a wider maximum width.
 */
@file:JvmName("ReportsSegmentedButtonKt")
package app.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.theme.themedBlock
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.design.compose.getTextDp
import app.dispatch2.ReportCategory
import app.language.stringResourceLocale
import app.overlay.anchor.rippleClickable
import composables.texts.ScalingText

@Composable
fun ReportsSegmentedButton(
    modifier: Modifier,
    selectedReportType: ReportCategory,
    reportTypeCallback: (ReportCategory) -> Unit
) {
    Row(
        modifier = themedBlock(modifier.height(AppTheme.dimens.sizes.height))
            .background(AppTheme.colors.lightDarkColors.containerBackground.value)
            .padding(AppTheme.dimens.spacing.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The call order sets the screen order: speed traps sits left of traffic jams.
        ReportsButton(
            modifier = Modifier.semantics { },
            reportTabType = ReportCategory.SPEED_TRAPS,
            selected = selectedReportType == ReportCategory.SPEED_TRAPS,
            onClick = { reportTypeCallback(ReportCategory.SPEED_TRAPS) }
        )

        ReportsButton(
            modifier = Modifier.semantics { },
            reportTabType = ReportCategory.TRAFFIC_JAMS,
            selected = selectedReportType == ReportCategory.TRAFFIC_JAMS,
            onClick = { reportTypeCallback(ReportCategory.TRAFFIC_JAMS) }
        )

    }
}

/**
 * Draws one tab: a tinted icon, a small gap and single-line scaling label, all in a rounded
 * clickable row.
 */
@Composable
fun ReportsButton(
    modifier: Modifier,
    reportTabType: ReportCategory,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Each branch below assigns both values exactly once. Kotlin accepts them only if the when
    // covers every ReportCategory value, so a new category needs its own branch before this
    // compiles.
    val minWidth: Dp
    val maxWidth: Dp

    when(reportTabType) {
        ReportCategory.TRAFFIC_JAMS -> {
            // An unselected traffic jams tab can shrink to 40 dp or grow to 120 dp to fit its
            // label.
            minWidth = 40.dp
            maxWidth = 120.dp
        }
        ReportCategory.SPEED_TRAPS -> {
            // An unselected speed traps tab is held at exactly 130 dp.
            minWidth = 130.dp
            maxWidth = 130.dp
        }
    }

    // Selection raises the maximum to 240 dp, so a selected speed traps tab may span 130 to 240
    // dp. Clipping comes before the background and ripple so both follow the rounded shape.
    Row(
        modifier = modifier
            .widthIn(min = minWidth, max = if (selected) 240.dp else maxWidth)
            .clip(AppTheme.dimens.shapes.medium)
            .background(if (selected) AppTheme.colors.lightDarkColors.selectedBackground.value else Color.Transparent)
            .rippleClickable(AppTheme.colors.lightDarkColors.selectedBackground.value){
                onClick()
            }
            .padding(
                start = AppTheme.dimens.spacing.medium,
                top = AppTheme.dimens.spacing.medium,
                end = AppTheme.dimens.spacing.small,
                bottom = AppTheme.dimens.spacing.medium
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A selected icon sits in a circle of the category's color with a white tint. An
        // unselected one has no fill and a 30 percent alpha content tint.
        Image(
            painter = painterResource(reportTabType.iconRes),
            contentDescription = "",
            modifier = Modifier
                .width(AppTheme.dimens.sizes.icon)
                .height(AppTheme.dimens.sizes.icon)
                .clip(CircleShape)
                .background(if (selected) colorResource(reportTabType.colorRes) else Color.Transparent),
            colorFilter = ColorFilter.tint(if (!selected) AppTheme.colors.lightDarkColors.content.copy(0.3f) else Color.White)
        )
        Spacer(Modifier.width(AppTheme.dimens.spacing.small))

        // Adjust font size and spacing automatically
        ScalingText(
            text = stringResourceLocale(reportTabType.textRes),
            fontSize = getTextDp(18),
            lineHeight = getTextDp(16),
            fontWeight = FontWeight.W600,
            color = if(!selected)AppTheme.colors.lightDarkColors.content.copy(alpha = 0.3f) else AppTheme.colors.lightDarkColors.onSelected,
            maxLines = 1
        )
    }
}
