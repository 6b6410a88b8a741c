/*
 * Shows the device-type bottom sheet inside an animated-visibility block: dismissing it sets the
 * view model's talveRaDeviceFlow back to false, and a picked type goes to selectTripHistoryDevice.
 */
package app.talvera.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import nl.talririx.features.talvera.model.TripHistoryDeviceType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.DeviceSheetContent(
    fragment: TalveRaSettingsFragment,
    sheetState: SheetState,
    deviceType: State<TripHistoryDeviceType?>
) {
    // A null current device type is shown as Phone, so the sheet always has a selected option.
    DeviceTypeBottomSheet({
        fragment.settingsViewModel.talveRaDeviceFlow.value = false
    }, deviceType.value ?: TripHistoryDeviceType.Phone, {
        fragment.settingsViewModel.selectTripHistoryDevice(it)
    }, sheetState)
}
