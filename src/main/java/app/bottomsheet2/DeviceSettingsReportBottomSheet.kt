/*
 * Shows a modal bottom sheet over the given content where the user picks a device report type. The
 * view model's uiState drives whether the sheet is shown. DeviceSettingsReportBottomSheet watches
 * ReportSheetState: Show opens the sheet, and Dismissed closes it and then sets Hidden. A swipe
 * down or a scrim tap reports Dismissed back through confirmValueChange.
 * DeviceSettingsReportBottomSheetContent reads the same uiState to choose the selected type and
 * the title, resets the list scroll, and builds rows through DeviceReportTypeListBuilder.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.bottomsheet2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import app.language.stringResourceLocale
import listitem.CheckableItemStyled
import kotlinx.coroutines.launch
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes
import app.theme.screenPadding

@ExperimentalMaterialApi
@Composable
fun DeviceSettingsReportBottomSheet( modifier: Modifier = Modifier, deviceSettingsReportBottomSheetViewModel: DeviceSettingsReportViewModel, content: @Composable () -> Unit ) {
    val coroutineScope = rememberCoroutineScope()
    val uiState by deviceSettingsReportBottomSheetViewModel.uiState.collectAsState()
    // Any move to Hidden, such as a swipe down or a scrim tap, is reported to the view model as
    // Dismissed, and returning true always lets the change go ahead. skipHalfExpanded makes the
    // sheet go straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            if(value == ModalBottomSheetValue.Hidden)
                deviceSettingsReportBottomSheetViewModel.onUpdateState(DeviceSettingsReportViewModel.ReportSheetState.Dismissed)
            true
        },
        skipHalfExpanded = true,
    )
    when(val r = uiState.state) {
        is DeviceSettingsReportViewModel.ReportSheetState.Show -> {
            // Keyed on a constant, so this effect starts when the Show branch enters composition.
            // It starts again only after the state has left Show and come back.
            LaunchedEffect(true) {
                coroutineScope.launch {
                    sheetState.show()
                }
            }
        }
        is DeviceSettingsReportViewModel.ReportSheetState.Dismissed -> {
            LaunchedEffect(true) {
                // hide() suspends until the sheet has closed, so Hidden is set only afterwards.
                // Hidden takes this branch out of composition and falls to the no-op else.
                sheetState.hide()
                deviceSettingsReportBottomSheetViewModel.onUpdateState(DeviceSettingsReportViewModel.ReportSheetState.Hidden)
            }
        }
        else -> { /* NO-OP */
            Unit
        }
    }
    // Sheet background and content colours are transparent because the content Column clips its
    // own rounded top corners and paints the sheet colour. The scrim is fmx_black at 60% alpha.
    // The content's onDismiss sets Dismissed rather than hiding directly, so closing runs through
    // the effect above.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetContent = {
            DeviceSettingsReportBottomSheetContent(
                modifier = Modifier,
                onDismiss = {
                    deviceSettingsReportBottomSheetViewModel.onUpdateState(DeviceSettingsReportViewModel.ReportSheetState.Dismissed)
                },
                sheetState = sheetState,
                deviceSettingsReportBottomSheetViewModel = deviceSettingsReportBottomSheetViewModel
            )
        },
        sheetState = sheetState,
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = colorResource(id = R.color.fmx_black).copy(alpha = .6f),
        content = content
    )
}

@ExperimentalMaterialApi
@Composable
fun DeviceSettingsReportBottomSheetContent(modifier: Modifier, onDismiss: () -> Unit, sheetState: ModalBottomSheetState, deviceSettingsReportBottomSheetViewModel: DeviceSettingsReportViewModel) {
    val coroutineScope = rememberCoroutineScope()
    val uiState = deviceSettingsReportBottomSheetViewModel.uiState.collectAsState().value
    // Outside Show, such as while the sheet animates closed under Dismissed, the list marks
    // SPEED_TRAP as selected.
    val reportType = when(val state = uiState.state) {
        is DeviceSettingsReportViewModel.ReportSheetState.Show -> {
            state.reportType
        }
        else -> {
            DeviceReportTypes.SPEED_TRAP
        }
    }
    val listState = rememberLazyListState()
    // The key is a Boolean, so the effect restarts each time the target flips between Hidden and
    // visible. The list scrolls to the top both as the sheet opens and as it starts to close. The
    // scroll runs in the remembered scope rather than the effect's own, so a further flip does not
    // cancel it.
    LaunchedEffect(key1 = sheetState.targetValue == ModalBottomSheetValue.Hidden) {
        // reset scroll
        coroutineScope.launch {
            listState.animateScrollToItem(
                index = 0,
                scrollOffset = 0
            )
        }
    }
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(FMXTheme.colors.background.sheet.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only Show with isBlueButton true gets the blue_button title. Every other case, non-Show
        // states included, uses red_button.
        val t = when(val state = uiState.state) {
            is DeviceSettingsReportViewModel.ReportSheetState.Show -> {
                when(state.isBlueButton) {
                    true -> stringResourceLocale(id = R.string.blue_button)
                    else -> stringResourceLocale(id = R.string.red_button)
                }
            }
            else -> {
                stringResourceLocale(id = R.string.red_button)
            }
        }
        DefaultTopAppBar(
            modifier = Modifier.padding(horizontal = screenPadding()),
            title = t,
            colors = defaultTopAppBarColors(FMXTheme.colors.background.sheet.color),
            windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
            actions = {
                DeviceSettingsReportButton(
                    deviceSettingsReportBottomSheetViewModel,
                    onDismiss
                ).invoke(currentComposer, 0)
            }
        )
        // DeviceReportTypeListBuilder gets the view model's reportTypes, the selected type worked
        // out above and the raw sheet state.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .background(FMXTheme.colors.background.sheet.color),
            state = listState,
            content = DeviceReportTypeListBuilder(
                reportTypes = deviceSettingsReportBottomSheetViewModel.reportTypes,
                selectedType = reportType,
                selectionHandler = uiState.state,
                viewModel = deviceSettingsReportBottomSheetViewModel,
                onDismiss = onDismiss
            )
        )
    }
}

@Composable
fun ReportBottomSheetItem(
    modifier: Modifier = Modifier,
    deviceReportType: DeviceReportTypes,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    // An empty content description leaves the localized label as the row's only text.
    CheckableItemStyled(
        modifier = modifier,
        text = stringResourceLocale(id = deviceReportType.stringRes),
        leading = {
            Image(
                painter = painterResource(id = deviceReportType.bigIconRes),
                contentDescription = "",
                modifier = Modifier
                    .size(FMXTheme.dimensions.size.iconLarge)
            )
        },
        checked = checked,
        onCheckedChange = onCheckChanged
    )
}
