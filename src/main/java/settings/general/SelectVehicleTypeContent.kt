/*
 * Composable content for the trailer option of the vehicle settings: it reads trailerEnabled from
 * the given state and sends each toggle to the view model as a TrailerEnabledChanged intent.
 */
package settings.general

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class SelectVehicleTypeContent(
    val viewModel: MyVehicleViewModel,
    val vehicleTypeState: State<MyVehicleViewModel.MyVehicleUIState>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        SettingsSelectVehicleAdditionalContent(
            modifier = Modifier,
            trailerEnabledChanged = remember(viewModel) {
                {
                        // Remembered with viewModel as key, so recompositions reuse this lambda
                        // until a different view model arrives.
                        checked: Boolean -> viewModel.sendIntent(MyVehicleContract.Intent.TrailerEnabledChanged(checked))
                }
            },
            trailerEnabled = vehicleTypeState.value.trailerEnabled,
        )
    }
}
