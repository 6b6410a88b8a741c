/*
 * Builds the Compose screen for reporting a Bluetooth device. DeviceSettingsReport is the entry
 * point: it gathers a scroll state, a UI state collected from the injected view model, and a
 * lifecycle observer, then stacks an image, a text, a DeviceReportButtonRow and
 * DeviceSettingsReportHowToReport in one scrolling column. The row takes its left and right report
 * types from that UI state and lays out two DeviceReportButtonItem cells side by side. Clicks go
 * back through handlers built in DeviceSettingsReport, or straight to the view model for the
 * how-to entry.
 */
@file:JvmName("DeviceReportComposables")

package features.bledevices.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.theme.textPrimaryColor
import app.theme.titleFontSize
import app.theme.smallSpacing
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import app.theme.mediumSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.theme.textSecondaryColor
import app.theme.bodyFontSize
import app.theme.screenPadding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.surfaceColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.themedBlock
import app.theme.mediumArrangement
import app.talrilio.LayoutHelpers
import app.compose.wrappers2.AppTheme
import app.design.composables.OnLifecycleEvent
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import app.ble.warnings.DeviceSettingsReportViewModel
import nl.talririx.R
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

/**
 * Draws one report cell as an icon, a bold title and a bold description, stacked and centred. The
 * whole cell is clickable.
 */
@Composable
fun DeviceReportButtonItem(modifier: Modifier, @DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes descriptionRes: Int, onClick: () -> Unit) {
    // The cell is 135.dp tall, the same as the row that holds it, so the column's centred
    // arrangement places the content in the middle of the row's height.
    Column(
        modifier = modifier.fillMaxWidth()
                           .height(135.dp)
                           .clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(id = iconRes), contentDescription = "", modifier = Modifier.size(AppTheme.dimensions().icons().size()))
        // Title and description each keep to one line and end with an ellipsis when too long, so
        // the cell height stays fixed.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(top = mediumSpacing()),
            color = textPrimaryColor(),
            fontSize = titleFontSize(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier.padding(top = smallSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Puts two report cells side by side on the section background. Each cell gets its icon and title
 * from its DeviceReportTypes value and a fixed description string for its side.
 */
@Composable
fun DeviceReportButtonRow(
    modifier: Modifier,
    leftReport: DeviceReportTypes,
    rightReport: DeviceReportTypes,
    leftReportClicked: () -> Unit,
    rightReportClicked: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth()
                           .height(135.dp)
                           .background(AppTheme.colors().palette().section().background()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both cells use weight 1f, so they split the row width left over after the divider into
        // two equal halves.
        DeviceReportButtonItem(
            modifier = Modifier.weight(1f),
            iconRes = leftReport.bigIconRes,
            titleRes = leftReport.stringRes,
            descriptionRes = R.string.blue_button_container_text,
            onClick = leftReportClicked,
        )
        // The width is fixed to the divider thickness and the height stretches to fill the row.
        // This draws a thin vertical line between the two cells.
        Divider(modifier = Modifier.fillMaxHeight().width(AppTheme.dimensions().dividers().thickness()), color = AppTheme.colors().palette().divider(), thickness = AppTheme.dimensions().dividers().thickness())
        DeviceReportButtonItem(
            modifier = Modifier.weight(1f),
            iconRes = rightReport.bigIconRes,
            titleRes = rightReport.stringRes,
            descriptionRes = R.string.red_button_container_text,
            onClick = rightReportClicked,
        )
    }
}

/**
 * Two different classes named DeviceSettingsReportViewModel are used here. The bottom-sheet one
 * must be passed in. The app.ble.warnings one defaults to a Hilt-provided instance and supplies
 * uiState and the how-to click.
 */
@Composable
fun DeviceSettingsReport(
    modifier: Modifier = Modifier,
    deviceSettingsReportBottomSheetViewModel: app.bottomsheet2.DeviceSettingsReportViewModel,
    viewModel: DeviceSettingsReportViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scrollState: ScrollState = rememberScrollState()
    // collectAsState returns the same State object across recompositions. The remember keys and
    // the click handlers below rely on this: they get the State object itself, not a copy of its
    // value.
    val uiState = viewModel.uiState.collectAsState()

    // This runs on every recomposition. Reading scrollState.value during composition makes the
    // function recompose as the scroll position changes. For example, at the top (value 0) the
    // caller gets false, and after scrolling down even 1 pixel it gets true.
    onUserIsScrolling(scrollState.value > 0)

    // remember keyed on context creates the observer once and makes a new one only when the
    // context changes. Without it, each recomposition would hand a new observer to
    // OnLifecycleEvent.
    OnLifecycleEvent(remember(context) { ReportScreenObserver(context) })

    Column(
        modifier = modifier.fillMaxSize()
                           .background(color = surfaceColor())
                           .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The section background sits before the top padding in the modifier chain, so the padded
        // gap above the image is also filled with the section colour.
        Image(
            painter = painterResource(id = R.drawable.ic_fm_two_report),
            contentDescription = "",
            modifier = Modifier.background(AppTheme.colors().palette().section().background()).padding(top = screenPadding()).fillMaxWidth(),
        )

        // The background and fillMaxSize are applied before the modifier is passed to
        // LayoutHelpers.applyThemePadding.
        Text(
            modifier = LayoutHelpers.applyThemePadding(Modifier.background(AppTheme.colors().palette().section().background()).fillMaxSize()),
            text = stringResource(id = R.string.fm_two_report_text),
            color = textPrimaryColor(),
            fontSize = titleFontSize(),
            textAlign = TextAlign.Center,
        )

        Divider(
            modifier = Modifier.padding(top = screenPadding()),
            color = AppTheme.colors().palette().divider(),
        )

        //region Report buttons
        val leftReport = uiState.value.leftReport
        // Both report types are read from the current state value on each recomposition. A change
        // in uiState updates the icons and titles in the row.
        val rightReport = uiState.value.rightReport

        DeviceReportButtonRow(
            modifier = Modifier,
            leftReport = leftReport,
            rightReport = rightReport,
            leftReportClicked = remember(uiState, deviceSettingsReportBottomSheetViewModel, viewModel, context) {
                BlueButtonClickHandler(deviceSettingsReportBottomSheetViewModel, uiState, viewModel, context)
            },
            rightReportClicked = remember(uiState, deviceSettingsReportBottomSheetViewModel, viewModel, context) {
                RedButtonClickHandler(deviceSettingsReportBottomSheetViewModel, uiState, viewModel, context)
            },
        )
        //endregion

        Divider(
            color = AppTheme.colors().palette().divider(),
        )

        // The bound method reference points at the Hilt view model, not at the bottom-sheet view
        // model.
        DeviceSettingsReportHowToReport(onHowToReportClicked = viewModel::openHowToReportClicked)
    }
}

/**
 * Shows a bold caption and, below it, one tappable item that calls onHowToReportClicked.
 */
@Composable
fun DeviceSettingsReportHowToReport(
    modifier: Modifier = Modifier,
    onHowToReportClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caption text is resolved with stringResourceLocale, not stringResource, and its line
        // height is fixed at 16.94.sp.
        Text(
            text = stringResourceLocale(R.string.tap_the_icon_to_change_the_report),
            modifier = Modifier.padding(horizontal = screenPadding()).padding(top = mediumSpacing(), bottom = mediumSpacing()),
            color = AppTheme.colors().palette().textColors().primary.value,
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W700,
            lineHeight = 16.94.sp,
        )
        // The item list's modifier is built by passing the top-padded modifier through
        // themedBlock, and the spacing between items comes from mediumArrangement.
        Column(
            modifier = themedBlock(Modifier.padding(top = mediumSpacing())),
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start,
        ) {
            StyledTextItem(text = stringResourceLocale(R.string.how_to_report_fm_device), onClick = onHowToReportClicked)
        }
    }
}
