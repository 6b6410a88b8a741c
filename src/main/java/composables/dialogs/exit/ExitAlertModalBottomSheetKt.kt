/*
 * Builds the exit confirmation bottom sheet and its two possible bodies as Compose UI. The
 * top-level sheet picks a body from the given ExitSheetState and wraps that body's parameterless
 * confirm callback into onConfirm with a fixed ExitSheetEvent, so neither body knows about event
 * types. Both bodies send cancel straight to onDismiss. The "don't show" switch is hoisted: its
 * value comes in as checked and changes go out through onSwitchValueChanged, so the caller owns
 * that state.
 */
@file:JvmName("ExitAlertModalBottomSheetKt")
package composables.dialogs.exit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringArrayResourceLocale
import app.language.stringResourceLocale
import buttons.PrimaryButton
import app.ui.buttons.TransparentButton
import composables.texts.ScalingText as ThemedText
import nl.talririx.R
import app.theme.largeArrangement
import app.theme.mediumSpacing
import app.theme.onSurfaceColor
import app.theme.tinyArrangement
import app.theme.titleFontSize

/**
 * Shows one of two layouts chosen by contentState. The confirm paths report their event (stop the
 * route while navigating, close the app otherwise), and every dismiss path, whether by swipe, scrim or cancel, goes
 * through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("exitAlertModalBottomSheet")
fun ExitAlertModalBottomSheet(
    modifier: Modifier,
    sheetState: SheetState,
    contentState: ExitSheetState,
    onDismiss: () -> Unit,
    onConfirm: (event: ExitSheetEvent) -> Unit,
    onSwitchValueChanged: (value: Boolean) -> Unit,
    checked: Boolean,
) {
    // These colors are read once. contentColor goes both to the sheet and to each body's
    // textColor, so the titles and the label match the sheet's content color.
    val containerColor = AppTheme.colors().components().bottomSheet().container()
    val contentColor = onSurfaceColor()
    // Only the top corners are rounded. A tonalElevation of zero keeps containerColor untinted.
    // WindowInsets(0) means the sheet adds no system-bar inset padding around its content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = AppTheme.dimens().corners().sheetCorner(),
            topEnd = AppTheme.dimens().corners().sheetCorner(),
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        ),
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        dragHandle = { ExitSheetComposables.emptyContentLambda.invoke(currentComposer, 0) },
        contentWindowInsets = { WindowInsets(0) },
    ) {
        // Both branches pass a plain Modifier rather than the caller's modifier, which is already
        // applied to the sheet itself. Cancel in both branches goes to onDismiss, the same
        // callback as swipe or scrim dismissal.
        when (contentState) {
            // There is no switch here; confirming stops the route (DismissEvent).
            is ExitSheetState.OpenState -> ExitAlertBottomSheetContentNavigation(
                modifier = Modifier,
                textColor = contentColor,
                onConfirm = { onConfirm(ExitSheetEvent.DismissEvent.INSTANCE) },
                onCancel = onDismiss,
            )

            is ExitSheetState.ClosedState -> ExitAlertBottomSheetContentStandard(
                modifier = Modifier,
                textColor = contentColor,
                checked = checked,
                onSwitchValueChanged = onSwitchValueChanged,
                onConfirm = { onConfirm(ExitSheetEvent.ConfirmEvent.INSTANCE) },
                onCancel = onDismiss,
            )
        }
    }
}

/**
 * This is the variant with no switch: a question title over a stop button and a cancel button.
 * Because there is no switch, it takes no checked state.
 */
@Composable
@JvmName("exitAlertBottomSheetContentNavigation")
fun ExitAlertBottomSheetContentNavigation(
    modifier: Modifier,
    textColor: Color,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The outer gap uses sectionGap, which separates the title group from the button group. The
    // standard variant uses itemGap here instead.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().sectionGap()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This column holds a single Text, so tinyArrangement only takes effect if more children
        // are added.
        Column(verticalArrangement = tinyArrangement(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The font size and line height are fixed sp values rather than theme sizes. They are
            // the same 28/34 used by the standard variant's title.
            Text(
                text = stringResourceLocale(R.string.stop_route_question),
                color = textColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = AppTheme.dimens().spacing().itemGap(),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This variant passes explicit theme colors to PrimaryButton, while the standard
            // variant relies on the button's own defaults. The 260dp minimum width on both buttons
            // gives them a shared minimum width, so short labels don't produce a narrow button.
            PrimaryButton(
                modifier = Modifier.defaultMinSize(minWidth = 260.dp),
                text = stringResourceLocale(R.string.stop_route_confirmation),
                containerColor = AppTheme.colors().buttons().primary().container(),
                contentColor = AppTheme.colors().content().onButton.value.second.value,
                onClick = onConfirm,
            )
            // The cancel label comes from ExitSheetComposables.cancelButtonText, while the
            // standard variant uses cancelButtonTextLarge. No shape is passed here, unlike the
            // standard variant's cancel button.
            TransparentButton(
                modifier = Modifier.defaultMinSize(minWidth = 260.dp),
                text = ExitSheetComposables.cancelButtonText,
                onClick = onCancel,
            )
        }
    }
}

/**
 * This is the variant with the "don't show" switch. The switch displays only the checked value it
 * is given, so a toggle shows up only after the caller feeds the new value back in.
 */
@Composable
@JvmName("exitAlertBottomSheetContentStandard")
fun ExitAlertBottomSheetContentStandard(
    modifier: Modifier,
    textColor: Color,
    checked: Boolean,
    onSwitchValueChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // itemGap spaces the title-and-switch group apart from the button group.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().itemGap()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The app name is resolved first and passed as a format argument into the exit title
        // string.
        Column(verticalArrangement = largeArrangement(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResourceLocale(R.string.view_alert_exit_title, stringResourceLocale(R.string.app_name)),
                color = textColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp,
            )

            // Tapping anywhere on the row toggles the switch
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(percent = 100))
                    .clickable(onClick = {
                        onSwitchValueChanged(!checked)
                    }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The inner row's padding is what makes the clipped, clickable outer row larger
                // than the switch and label themselves. The clip comes before clickable, so the
                // touch ripple is confined to the pill shape from RoundedCornerShape(percent =
                // 100).
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = mediumSpacing(),
                            vertical = AppTheme.dimens().spacing().rowPadding(),
                        ),
                    horizontalArrangement = largeArrangement(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The switch forwards the new value, and the outer row forwards !checked. Both
                    // paths call the same callback. For example, with checked false, either a tap
                    // on the switch or a tap on the row reports true.
                    Switch(
                        checked = checked,
                        onCheckedChange = onSwitchValueChanged,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppTheme.colors().components().switchColors().checkedThumb.value,
                            checkedTrackColor = AppTheme.colors().components().switchColors().checkedTrack.value,
                            uncheckedThumbColor = AppTheme.colors().components().switchColors().uncheckedThumb.value,
                            uncheckedTrackColor = AppTheme.colors().components().switchColors().uncheckedTrack.value,
                            disabledCheckedThumbColor = AppTheme.colors().components().switchColors().disabledCheckedThumb.value,
                            disabledCheckedTrackColor = AppTheme.colors().components().switchColors().disabledCheckedTrack.value,
                            disabledUncheckedThumbColor = AppTheme.colors().components().switchColors().disabledUncheckedThumb.value,
                            disabledUncheckedTrackColor = AppTheme.colors().components().switchColors().disabledUncheckedTrack.value
                        )
                    )
                    // Setting maxLines to 1 and softWrap to false keeps the label on one line.
                    // minFontSize passes titleFontSize() to ScalingText as the lower bound, while
                    // labelSize is the starting size.
                    ThemedText(
                        text = stringResourceLocale(R.string.common_dont_show_popup),
                        fontSize = AppTheme.dimens().text().labelSize.value,
                        maxLines = 1,
                        color = textColor,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp,
                        softWrap = false,
                        minFontSize = titleFontSize(),
                    )
                }
            }
        }

        // The buttons have their own column so they can use their own gap, separate from the title
        // group.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().itemGap()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No colors are passed, so PrimaryButton's own defaults apply here.
            PrimaryButton(
                modifier = Modifier.defaultMinSize(minWidth = 260.dp),
                text = stringResourceLocale(R.string.action_exit),
                onClick = onConfirm,
            )
            // The percent-based shape gives the cancel button fully rounded ends, matching the
            // switch row's pill clip.
            TransparentButton(
                modifier = Modifier.defaultMinSize(minWidth = 260.dp),
                shape = RoundedCornerShape(
                    percent = 100
                ),
                text = ExitSheetComposables.cancelButtonTextLarge,
                onClick = onCancel,
            )
        }
    }
}
