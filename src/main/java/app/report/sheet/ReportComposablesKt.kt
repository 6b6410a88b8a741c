/*
 * Shows a bottom sheet where the user picks one of four report correction types and then sends the
 * choice. ReportRatingBottomSheet collects uiState from ReportBottomSheetViewModel and draws four
 * ReportCorrectionRow entries; each row compares state.type with its own enum value to decide its
 * check mark, and a tap calls select with that value. The view model then updates uiState, and the
 * sheet recomposes from the new value. Whether the active send button or a disabled copy appears
 * depends on state.sending, and submitting is left to the caller through onSubmit.
 */
@file:JvmName("ReportComposablesKt")
package app.report.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet2.NonSwipeableBottomSheet
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources
import app.ui.buttons.expandableMultiToggleButton
import app.ui.buttons.fmButton
import app.ui.items.DefaultItem
import app.util.openUrl
import app.language.stringResourceLocale
import kotlin.time.Duration.Companion.seconds
import nl.talririx.R

// -----------------------------------------------------------------------------
// ROW COMPOSABLE
// -----------------------------------------------------------------------------
@Composable
fun ReportCorrectionRow(
    modifier: Modifier.Companion = Modifier,
    startPadding: Dp = 0.dp,
    iconRes: Int,
    textRes: Int,
    showCheck: Boolean,
    onClick: () -> Unit
) {
    // The background comes before clickable in the chain, so the press indication is drawn over
    // the white fill, and clickable sits after fillMaxWidth, so the whole row width reacts to
    // taps.
    Row(
        modifier = modifier
            .background(AppTheme.colors.white)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val text = stringResourceLocale(textRes)
        // The icon is decorative because the text next to it carries the meaning. Its start inset
        // adds startPadding to the theme's medium spacing, so if medium were 16.dp and
        // startPadding 8.dp, the icon would sit 24.dp in. requiredSize keeps the icon size fixed
        // even when the row's constraints are smaller.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(start = AppTheme.spacing.medium + startPadding,top = 10.dp, end = AppTheme.spacing.large, bottom = 10.dp)
                .requiredSize(AppTheme.sizes.icon)
        )

        // The label has no weight, so it takes its natural width and wraps to at most two lines
        // before it is cut with an ellipsis.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        if (showCheck) {
            // The weighted spacer takes the width that is left over and pushes the check icon to
            // the end of the row. It only exists while showCheck is true, so unchecked rows end
            // right after their text.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AppTheme.spacing.medium)
                    .requiredSize(AppTheme.sizes.checkIcon),
                tint = AppTheme.colors.gray700
            )
        }
    }
}

/**
 * Renders the correction sheet from the view model's uiState. Row taps go to
 * reportBottomSheetViewModel.select, and the close and send actions only call the onClose and
 * onSubmit callbacks. The sheet keeps no selection of its own, only the remembered flag that it
 * passes to the send button.
 */
@Composable
fun ReportRatingBottomSheet(
    modifier: Modifier = Modifier,
    reportBottomSheetViewModel: ReportBottomSheetViewModel,
    onClose: () -> Unit,
    onSubmit: () -> Unit
) {
    // Collection is tied to the lifecycle, so state only changes while the owner is at least
    // started, and every read of state recomposes with the latest value.
    val state by reportBottomSheetViewModel.uiState.collectAsStateWithLifecycle()
    // The flag is remembered so it survives recomposition. The sheet never reads it and only hands
    // it to expandableMultiToggleButton.
    val showSending0 = remember { mutableStateOf(false) }
    // The context is captured here because composition locals can't be read inside the
    // non-composable click lambda that opens the FAQ link.
    val context = LocalContext.current
    // The container color is taken from ColorResources.LocalColors instead of AppTheme.colors, so
    // the sheet surface follows that palette.
    val color = ColorResources.LocalColors.current.primaryColors.surface
    NonSwipeableBottomSheet(
        modifier = modifier,
        containerColor = color,
        header = {
            // ---------------- HEADER ----------------
            Box(
                modifier = Modifier
                    .padding(start = AppTheme.spacing.small, top = AppTheme.spacing.small)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The close button only calls onClose and does not reset or touch the view model's
                // selection.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .size(AppTheme.sizes.close)
                        .align(Alignment.CenterStart)
                ) {
                    Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                }
                // The title is centered across the full width of the Box. Its larger start padding
                // keeps it clear of the close button aligned to the start, and one line with an
                // ellipsis stops it from pushing the header taller.
                Text(
                    text = stringResourceLocale(R.string.report_correction_title),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = AppTheme.spacing.xxLarge, end = AppTheme.spacing.xLarge),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Clipping this column to rounded corners turns the white row backgrounds into one
                // rounded card. The xSmall spacing leaves gaps where the sheet surface shows
                // through between the rows.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(AppTheme.sizes.corner)),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row checks itself against one enum value, so at most one check mark is
                    // shown at a time. Tapping a row that is already selected calls select again
                    // with the same value.
                    ReportCorrectionRow(
                        iconRes = R.drawable.ic_speed_trap,
                        textRes = R.string.report_correction_speed_trap,
                        showCheck = state.type == ReportBottomSheetViewModel.ReportCorrectionType.SPEED_TRAP,
                        onClick = { reportBottomSheetViewModel.select(ReportBottomSheetViewModel.ReportCorrectionType.SPEED_TRAP) },
                    )
                    ReportCorrectionRow(
                        iconRes = R.drawable.ic_speed_cam,
                        textRes = R.string.report_correction_speed_cam,
                        showCheck = state.type == ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM,
                        onClick = { reportBottomSheetViewModel.select(ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM) },
                    )
                    // This is visible only while SPEED_CAM is selected, and its content is a
                    // zero-height spacer. While it is present it is one more child of the spacedBy
                    // column, so the gap before the traffic-cam row grows by one xSmall step,
                    // animated by the expand and shrink transitions.
                    AnimatedVisibility(
                        visible = state.type == ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        Spacer(Modifier.height(0.dp))
                    }
                    ReportCorrectionRow(
                        iconRes = R.drawable.ic_traffic_cam,
                        textRes = R.string.report_correction_traffic_cam,
                        showCheck = state.type == ReportBottomSheetViewModel.ReportCorrectionType.TRAFFIC_CAM,
                        onClick = { reportBottomSheetViewModel.select(ReportBottomSheetViewModel.ReportCorrectionType.TRAFFIC_CAM) },
                    )
                    ReportCorrectionRow(
                        iconRes = R.drawable.ic_delete_circle,
                        textRes = R.string.report_correction_nothing,
                        showCheck = state.type == ReportBottomSheetViewModel.ReportCorrectionType.NOTHING,
                        onClick = { reportBottomSheetViewModel.select(ReportBottomSheetViewModel.ReportCorrectionType.NOTHING) },
                    )
                }

                // The corner size matches the row card above, so both blocks get the same
                // rounding.
                val shape = RoundedCornerShape(AppTheme.sizes.corner)
                // More info opens the traffic cameras' FAQ page, the page the warning settings link too.
                DefaultItem(
                    modifier = modifier.clip(shape),
                    title = stringResourceLocale(R.string.report_correction_more_info),
                    endContent = {
                        Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
                    },
                    onClick = { context.openUrl(context.getString(R.string.url_traffic_cams_faq)) },
                )
                // state.sending decides which button is shown. Both branches use the same 60 by
                // 240 dp size and the same label, so the layout does not jump when the state
                // changes.
                if(state.sending){
                    // onSubmit is passed straight through, so the sheet itself never reads the
                    // selected type at submit time; the caller has to get it from the view model.
                    expandableMultiToggleButton(
                        modifier = Modifier
                            .height(60.dp)
                            .width(240.dp),
                        duration = 10.seconds,
                        showSending = showSending0,
                        text = stringResourceLocale(R.string.send),
                        onClick = onSubmit
                    )
                }else{
                    // This button is disabled and its action is empty, so it shows the send label
                    // without doing anything while sending is false.
                    fmButton(
                        modifier = Modifier
                            .height(60.dp)
                            .width(240.dp),
                        text = stringResourceLocale(R.string.send),
                        enabled = false,
                        onClick = {}
                    )
                }
            }
        }
    )
}
