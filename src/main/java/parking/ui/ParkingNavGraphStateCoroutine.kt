/*
 * Acts only when the session is Active: it sets the parking flag to true, then animates the
 * onboarding sheet to its Initial value. Any other session state leaves both untouched.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import nl.talririx.fmx.activities.main.MainViewModel
import sheet.AnimatedStateHolder
import sheet.BottomSheetState

internal suspend fun ParkingNavGraphStateCoroutine(
    sessionStateState: State<MainViewModel.SessionState>,
    shouldShowOnboarding: BottomSheetState<BottomSheetValue>,
    parkingState: MutableState<Boolean>
) {
    val stateValue = sessionStateState.value
    if (stateValue is MainViewModel.SessionState.Active) {
        parkingState.value = true
        AnimatedStateHolder.animateTo(shouldShowOnboarding.stateHolder, BottomSheetValue.Initial)
    }
}
