/*
 * Shows map style settings in a modal bottom sheet over the caller's content and turns user input
 * into view model calls. SettingsMapStyleBottomSheet watches the view model's sheet state and
 * starts a different effect for Expanded and for Hidden. Every swipe or tap that moves the sheet
 * is reported back through changeState. The sheet body is built by MapStyleSheetContent, which
 * shares the isVisible flag with the Hidden effect. SettingsMapStyleBottomSheetContent renders a
 * style selector and five switches from the view model's flows, and each change runs its setter
 * and then invokeChange in one coroutine.
 */
@file:JvmName("SettingsMapStyleBottomSheetKt")
package app.bottomsheet2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import settings.advanced.ExtraSettingsViewModel
import app.compose.wrappers2.AppTheme
import listitem.HeaderItem as SectionHeader
import listitem.SwitchItem as SwitchRow
import app.ui.buttons.FMXMultiToggleColumn as OptionSelector
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapLibreStyle
import app.bottomsheet2.SettingsMapStyleViewModel as SettingsMapStyleBottomSheetViewModel
import app.bottomsheet2.SettingsMapStyleViewModel.SheetState2
import app.bottomsheet2.SettingsMapStyleViewModel.ProjectionType
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet with the map style settings, shown over [content].
 *
 * @param modifier Modifier for the sheet layout
 * @param viewModel ViewModel managing the sheet state and settings
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsMapStyleBottomSheet(
  modifier: Modifier,
  viewModel: SettingsMapStyleBottomSheetViewModel,
  extraSettingsViewModel: ExtraSettingsViewModel,
  content: @Composable (() -> Unit)
) {
  // This scope is tied to the composition and handed to both effects, so anything launched in it
  // is cancelled when the sheet leaves the composition.
  val scope = rememberCoroutineScope()
  // Recomposes on every uiState emission, but only state.state is read here, to pick which effect
  // runs.
  val state by viewModel.uiState.collectAsState()
  // Remembered across recompositions and shared by the Hidden effect and the sheet content, so a
  // write from one is seen by the other on the next recomposition.
  val isVisible = remember {
    mutableStateOf(false)
  }

  // Starts Hidden, so nothing shows until the view model reports Expanded. skipHalfExpanded limits
  // the sheet to Hidden and Expanded. The lambda always returns true, so every requested change is
  // accepted after the view model is told. For example, a drag down calls changeState(Hidden)
  // first and then lets the sheet close.
  val stateMS = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    confirmValueChange = {
      viewModel.changeState(it)
      true
    },
    skipHalfExpanded = true,
  )

  // The constant key means each effect starts once when its branch is entered and is not
  // relaunched while the state stays the same. A switch between Expanded and Hidden leaves one
  // effect and starts the other. Any other state starts nothing.
  when (state.state) {
    is SheetState2.Expanded -> LaunchedEffect(true) {
      SettingsMapStyleSheetEffect(
        scope = scope,
        sheetState = stateMS,
      )
    }
    is SheetState2.Hidden -> LaunchedEffect(true) {
      // Built fresh each time Hidden is entered and run at once. It receives the extra settings
      // view model rather than the sheet's own.
      MapStyleSheetEffect(
        coroutineScope = scope,
        viewModel = extraSettingsViewModel,
        sheetState = stateMS,
        mapStyleState = isVisible,
      ).run()
    }
    else -> Unit
  }

  // The sheet background and content color are transparent, so the rounded, colored surface drawn
  // by the content is what shows. The scrim is overlayB at 60% opacity.
  ModalBottomSheetLayout(
    sheetContent = {
      with(MapStyleSheetContent(
        viewModel = viewModel,
        mapStyleState = isVisible,
      )) { invoke() }
    },
    modifier = modifier,
    sheetState = stateMS,
    scrimColor = AppTheme.colors.overlayB.copy(
      alpha = .6f,
    ),
    sheetBackgroundColor = Color.Transparent,
    sheetContentColor = Color.Transparent,
    sheetElevation = ModalBottomSheetDefaults.Elevation,
  ) {
    // The caller's screen, drawn beneath the sheet and its scrim.
    content()
  }

}

/**
 * Body of the sheet: a header with a close button, a style selector and five switches. Every
 * control writes through the view model and then calls invokeChange, and the values shown come
 * back from the view model's flows.
 */
@Composable
fun SettingsMapStyleBottomSheetContent(
  modifier: Modifier,
  viewModel: SettingsMapStyleBottomSheetViewModel,
  invokeChange: () -> Unit,
) {
  val scope = rememberCoroutineScope()
  // Initial values show only until each flow first emits. Before any data arrives, the fourth
  // switch shows on and the others show off.
  val currentMapStyle by viewModel.mapStyle.collectAsState(initial = MapLibreStyle.DEFAULT)
  val isAutoMapStyle by viewModel.isAutoMode.collectAsState(initial = false)
  val isTrafficVisible by viewModel.isTrafficVisible.collectAsState(initial = false)
  val isSatelliteEnabled by viewModel.isSatelliteEnabled.collectAsState(initial = false)
  val isCompactMap by viewModel.isCompactMode.collectAsState(initial = true)
  val isOfflineEnabled by viewModel.isOfflineMode.collectAsState(initial = false)
  // Enum declaration order sets both the labels and the index mapping used by the selector below.
  val mapStyles = MapLibreStyle.entries

  // Only the top corners are rounded, so the panel meets the bottom of the screen like a sheet.
  Column(
    modifier = modifier
      .clip(
        shape = RoundedCornerShape(
          topStart = 10.dp,
          topEnd = 10.dp,
        ),
      )
      .background(
        color = AppTheme.colors.background.primary,
      )
      .padding(
        horizontal = AppTheme.dimensions.paddingHorizontal,
        vertical = AppTheme.dimensions.padding.vertical,
      ),
  ) {
    // Box stacks its children: the full-width, centered title is drawn over the 26 dp close
    // button, which stays at the start.
    Box {
      IconButton(
        onClick = viewModel::onClose,
        modifier = Modifier.size(26.dp),
      ) {
        Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = null,
        )
      }
      Text(
        text = stringResource(R.string.setting_map_style),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.labelLarge,
      )
    }

    SectionHeader(Modifier, stringResource(R.string.header_theme))
    // The labels are each style's prefName. The selected index is the current style's position in
    // entries, so the labels and the stored style stay matched only while both come from
    // MapLibreStyle.entries in the same order.
    OptionSelector(
      Modifier,
      ArrayList(mapStyles.map { it.prefName }),
      mapStyles.indexOf(currentMapStyle),
      true,
    ) { index, _ ->
      scope.launch {
        // The selector's index maps back through the same entries list. invokeChange runs only
        // after the setter call returns, within this coroutine.
        viewModel.setSelectedMapStyle(MapLibreStyle.entries[index])
        invokeChange()
      }
    }

    SectionHeader(Modifier, stringResource(R.string.header_meta))
    // The first switch clips its top corners and the last clips its bottom corners, so the rows
    // read as one rounded group.
    SwitchRow(
      modifier = Modifier.clip(
        shape = RoundedCornerShape(
          topStart = 10.dp,
          topEnd = 10.dp,
        ),
      ),
      onCheckedChange = { isChecked ->
        scope.launch {
          viewModel.onAutoStyle(isChecked)
          invokeChange()
        }
      },
      title = stringResource(R.string.setting_show_zoom_level),
      checked = isAutoMapStyle,
    )
    // A 1 dp gap lets the column background show through as a divider between rows.
    Spacer(modifier = Modifier.height(1.dp))
    SwitchRow(
      modifier = Modifier,
      onCheckedChange = { isChecked ->
        scope.launch {
          viewModel.onSwitchChange(
            type = ProjectionType.TRACE_LINES,
            isChecked = isChecked,
          )
          invokeChange()
        }
      },
      title = stringResource(R.string.show_trace_lines),
      checked = isTrafficVisible,
    )
    Spacer(modifier = Modifier.height(1.dp))
    SwitchRow(
      modifier = Modifier,
      onCheckedChange = { isChecked ->
        scope.launch {
          viewModel.toggleTrafficScale(isChecked)
          invokeChange()
        }
      },
      title = stringResource(R.string.show_tfp_lines),
      checked = isSatelliteEnabled,
    )
    // No spacer precedes this row or the next, so they sit flush with the row above.
    SwitchRow(
      modifier = Modifier,
      onCheckedChange = { isChecked ->
        scope.launch {
          viewModel.onSwitchChange(
            type = ProjectionType.STANDARD,
            isChecked = isChecked,
          )
          invokeChange()
        }
      },
      title = stringResource(R.string.show_traffic_bar),
      checked = isCompactMap,
    )
    SwitchRow(
      modifier = Modifier.clip(
        shape = RoundedCornerShape(
          bottomStart = 10.dp,
          bottomEnd = 10.dp,
        ),
      ),
      onCheckedChange = {
        scope.launch {
          viewModel.onSwitchChange(
            type = ProjectionType.LEGACY_TRAFFIC_PALETTE,
            isChecked = it,
          )
          invokeChange()
        }
      },
      title = stringResource(R.string.show_legacy_traffic_bar),
      checked = isOfflineEnabled,
    )
    // Adds bottom space after the last row.
    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.large))
  }
}
