/*
 * Renders one entry of a lazy list from the item at the given index. Kind 0 draws a mini fab whose
 * handler runs the item's action and replaces the multi fab state with its toggle() result. Other
 * kinds draw a BLE device entry, with a divider under the last one.
 */
package app.talrilio

import app.devices.nav.DeviceSettingsItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import features.bledevices.composables.BleDeviceInformationItem
import features.bledevices.composables.DeviceItemListener

import app.compose.wrappers2.FMXTheme
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

/**
 * Content of a single lazy list item: kind 0 shows a mini fab, any other kind
 * shows a BLE device with a divider after the last one.
 */
class LazyItemContent(
  private val items: List<*>,
  private val extra: Any?,
  private val state: State<*>,
  private val kind: Int
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    when (kind) {
      0 -> {
        val item = items[index] as FabItem
        val option = extra as FabOption
        val iconTint = option.iconTint
        val expanded = state as MutableState<FabState>
        // remember keyed on the item and the state keeps one handler per pair across
        // recompositions, so the click callback stays stable.
        val onFabItemClicked = remember(item, expanded) { FabItemClickHandler(item, expanded) }
        MiniFabItem(item, iconTint, option.backgroundTint, onFabItemClicked)
      }
      else -> {
        val information = items[index] as BleDeviceInformation
        val onAction = extra as (DeviceSettingsItem, BleDeviceInformation) -> Unit
        val onClick = remember(onAction) { DeviceItemListener(onAction) }
        BleDeviceInformationItem(Modifier, information) { onClick(information) }
        // The last index comes from the state's list, not from items; for example, with three
        // devices the list's lastIndex is 2, so only index 2 gets the divider.
        if ((state.value as List<*>).lastIndex == index) {
          Divider(color = FMXTheme.colors.outline.primary.default)
        }
      }
    }
  }
}
