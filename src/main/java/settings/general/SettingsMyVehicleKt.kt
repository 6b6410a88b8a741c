/*
 * Draws the vehicle settings screen as a scrolling column with a vehicle-type row and a map-icon
 * row, fed by MyVehicleViewModel.state. Tapping the type row hands navigation to the caller
 * through onScreenStateChanged. The icon row reports the pick through UserPinViewModel and then
 * asks the view model to reload. Each lifecycle resume also reloads the view model's state, so
 * changes made on another screen show up on return, and the scroll position is reported upward on
 * every recomposition.
 */
@file:JvmName("SettingsMyVehicleKt")

package settings.general

import app.theme.screenPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.bottomsheet2.UserPinViewModel
import app.core.AppPrefs
import app.compose.wrappers2.AppTheme
import app.util.VehicleProfileUtils
import app.navigation4.SettingsDestination
import app.daltario.ScreenEventHandler
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent as OnLifecycleEventEffect
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import nl.talririx.R
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import settings.themeColorValue

@Composable
@JvmName("SettingsMyVehicleScreen")
fun SettingsMyVehicle(
    modifier: Modifier = Modifier,
    userPinViewModel: UserPinViewModel,
    myVehicleViewModel: MyVehicleViewModel = hiltViewModel(),
    onScreenStateChanged: (SettingsDestination) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit
) {
    // collectAsState recomposes the screen whenever updateUiState emits a new MyVehicleUIState.
    val state by myVehicleViewModel.state.collectAsState()
    val context = LocalContext.current

    // onUserIsScrolling gets true once the column is scrolled past its top (value above 0) and
    // false at the top. It is called on each recomposition, not only when the scroll changes.
    val scrollState = rememberScrollState().also {
        onUserIsScrolling(it.value > 0)
    }

    // The state is otherwise refreshed only by explicit calls, so without this reload a change
    // made while the screen was paused, such as a new vehicle type, would not appear.
    OnLifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            myVehicleViewModel.updateUiState()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(themeColorValue())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(top = screenPadding())
        ) {
            // For a profile that is not a CarVehicleProfile, the description slot stays empty and
            // only the title shows.
            StyledTextItem(
                title = R.string.type_of_vehicle.stringResourceLocale,
                description = {
                    if (state.myVehicleProfile is CarVehicleProfile) {
                        // The type's name comes from the profile in the UI state.
                        val carType = VehicleProfileUtils.getVehicleTypeName(state.myVehicleProfile, context)
                        Text(
                            carType,
                            textAlign = TextAlign.Left,
                            style = AppTheme.bodySmall,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                },
                onClick = {
                    onScreenStateChanged.invoke(SettingsDestination.MyVehicleDestination.SelectMyVehicleDestination.INSTANCE)
                }
            )

            StyledTextItem(
                title = R.string.icon_on_map.stringResourceLocale,
                description = {
                    FmSelectableProfiles(
                        initValue = state.userPin,
                        modifier = Modifier.fillMaxSize()
                    )
                },
                onClick = {
                    userPinViewModel.pinUpdated(ScreenEventHandler(myVehicleViewModel, 3))
                    myVehicleViewModel.updateUiState()
                    myVehicleViewModel.profileState.value = myVehicleViewModel.vehicleStore.currentProfile
                }
            )
        }
    }
}
