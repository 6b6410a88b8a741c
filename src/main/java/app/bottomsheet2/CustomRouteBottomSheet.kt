/*
 * Wraps screen content in a modal bottom sheet that the view model's uiState opens and closes,
 * with a body listing route provider names to pick from. Showing and Hiding launch the sheet's
 * show and hide animations. Each value change the sheet proposes goes back through
 * onSheetStateClicked. Picking a name calls onItemClicked, which stores the provider and sets
 * Hiding, so the sheet closes after a choice.
 */
package app.bottomsheet2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bottomsheet2.CustomRouteBottomSheetViewModel.SheetState2
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources
import app.ui.buttons.FMXMultiToggleColumn as multiToggleColumnWithDefault
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.RouteProvider

@Composable
fun CustomRouteBottomSheet(
    modifier: Modifier,
    customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val uiState by customRouteBottomSheetViewModel.uiState.collectAsState()
    val scrimColor: Color = ColorResources.LocalColors.current.diamond.copy(alpha = 0.6f)
    // Reports whether the proposed value is Expanded and then returns true, so no change is
    // vetoed; Hidden and HalfExpanded both count as not expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newState ->
            customRouteBottomSheetViewModel.onSheetStateClicked(newState == ModalBottomSheetValue.Expanded)
            true
        }
    )

    // Each branch is its own call site, so its LaunchedEffect starts when the state enters that
    // branch and is not restarted by the constant key while it stays there; going Showing to Idle
    // and back starts it anew.
    when (uiState.state) {
        is SheetState2.Showing -> LaunchedEffect(true) {
            scope.launch { sheetState.show() }
        }
        is SheetState2.Hiding -> LaunchedEffect(true) {
            scope.launch { sheetState.hide() }
        }
        is SheetState2.Idle -> {
            /* Do nothing */
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            CustomRouteBottomSheetContent(Modifier, customRouteBottomSheetViewModel)
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = scrimColor
    ) {
        content()
    }
}

@Composable
fun CustomRouteBottomSheetContent(
    modifier: Modifier,
    customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel
) {
    val uiState by customRouteBottomSheetViewModel.uiState.collectAsState()
    // Corner radius in dp for the sheet's two top corners.
    val densities = 10
    // Clip comes before background so the fill takes the rounded shape, and padding comes after
    // background so the padded area is filled too.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = densities.dp, topEnd = densities.dp))
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.surface.background)
            .padding(
                horizontal = AppTheme.dimens.horizontalPadding,
                vertical = AppTheme.dimens.verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Five providers are offered; HYPERVISOR, which the view model can also store, is not
        // listed here.
        val items = listOf(
            RouteProvider.MIREO.readableName,
            RouteProvider.MIREO_TEST.readableName,
            RouteProvider.BE_MOBILE.readableName,
            RouteProvider.BE_MOBILE_ACCEPTANCE.readableName,
            RouteProvider.BE_MOBILE_STAGING.readableName
        )
        val selectedOption = uiState.selectedOption

        // The same name goes to selectedValue and secondValue; the callback ignores its first
        // argument and forwards the name, which must equal a provider's readableName for
        // onItemClicked to find it.
        multiToggleColumnWithDefault(
            items = ArrayList(items),
            selectedValue = selectedOption,
            secondValue = selectedOption,
            onSelected = { isPro, item ->
                customRouteBottomSheetViewModel.onItemClicked(item)
            },
        )
    }
}
