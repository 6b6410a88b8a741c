/*
 * Shows the device sheet content inside an animated visibility wrapper, driven by a shared
 * visibility flag. The flag, view model, sheet state and device type are passed in, so the wrapper
 * holds no state of its own.
 */
package app.talvera.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import nl.talririx.features.talvera.model.TripHistoryDeviceType

class TripSettingsSheetContent(
    private val isSheetVisible: MutableState<Boolean>,
    private val viewModel: TalveRaSettingsViewModel,
    private val sheetState: SheetState,
    private val deviceType: State<TripHistoryDeviceType>
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // The offset lambda receives the content height, so the sheet starts and ends four times
        // its own height below its resting place.
        val enterTransition = slideInVertically(initialOffsetY = { it * 4 })
        val exitTransition = slideOutVertically(targetOffsetY = { it * 4 })

        // DeviceSheetContent stays composed only while isSheetVisible is true or the exit slide is
        // still running.
        AnimatedVisibility(
            visible = isSheetVisible.value,
            enter = enterTransition,
            exit = exitTransition,
            content = { DeviceSheetContent(viewModel,sheetState,deviceType) }
        )

    }

}
