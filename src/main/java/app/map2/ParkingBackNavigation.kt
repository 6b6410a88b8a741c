/*
 * Runs the back step out of a parking flow: it clears the selected parking pin, unwinds the nav
 * stack, reopens the parking Main destination and restores the main view model's previous state.
 */
package app.map2

import androidx.compose.runtime.State
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingDestinations
import overlays.parking.ParkingPinOverlay
import parking.ui.ParkingBottomSheetViewModel

internal class ParkingBackNavigation(
    private val mapFragment: MapFragment,
    private val parkingFlow: ParkingBottomSheetViewModel,
    private val mainState: State<MainViewModel.State>
) : () -> Unit {
    override fun invoke() {
        (mapFragment.trafficLayerLazy.value as ParkingPinOverlay).selectLocation(null)
        repeat(5){
            mapFragment.navHostController.popBackStack()
        }
        // Requires the main state to be PARKING, since its source is read through a cast that
        // fails otherwise.
        mapFragment.navHostController.navigate(ParkingDestinations.Main((mainState.value as MainViewModel.State.PARKING).source))
        parkingFlow.resetMainState()
        mapFragment.mainViewModel.setState(mapFragment.mainViewModel.stateStack.peek()?:MainViewModel.State.Default)
        mapFragment.mainViewModel.update()
    }

    /** The sheet's back step under the name the parking Main destination calls. */
    fun onBack() = invoke()
}
