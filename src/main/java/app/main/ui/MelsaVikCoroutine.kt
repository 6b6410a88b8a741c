/*
 * Turns each MelsaVikEvent into MainViewModel state. A failed route becomes NoRouteFound, or a
 * reset when no destination is selected. A selected destination is stored. A new location sets
 * Loading and starts findMelsaVik. A found route becomes RouteFound. The home flag in each state
 * tells whether the selected destination's group equals HOME's database enum, so a destination
 * chosen earlier changes both the labels and the flag. Events that match no branch change nothing.
 */
package app.main.ui

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.ui2.computeDelayInfo
import app.ui2.getDestinationLabel
import app.util.getWrappedContext
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import routeinfo.formatRoute
import melsavik.MelsaVikState
import seldaro.MelsaVikViewModel

suspend fun melsaVikCoroutine(
    new: MelsaVikViewModel.MelsaVikEvent,
    mainActivity: MainActivity
) {
    if (new == MelsaVikViewModel.MelsaVikEvent.RouteFailedEvent) {
        val requestCodeMain: Int = MainActivity.REQUEST_CODE_MAIN
        val mainViewModel: MainViewModel = mainActivity.mainViewModel
        // With no selected destination there is no label to show, so the state is reset instead.
        if (mainViewModel.selectedDestination != null) {
            val selectedDestination: Destination? = mainActivity.mainViewModel.selectedDestination
            if (selectedDestination != null) {
                val mainViewModel2: MainViewModel = mainActivity.mainViewModel
                val isHome: Boolean =
                    selectedDestination.destinationGroupEnum == DestinationGroup.HOME.databaseEnum
                val melsaVikState = MelsaVikState.NoRouteFound(
                    isHome,
                    getWrappedContext(mainActivity).getString(
                        R.string.route_to,
                        selectedDestination.getDestinationLabel(
                            mainActivity
                        )
                    )
                )
                mainViewModel2.updateMelsaVikState(melsaVikState)
                return
            }
            return
        }
        mainActivity.mainViewModel.resetMelsaVik()
        return
    }
    if (new is MelsaVikViewModel.MelsaVikEvent.DestinationSelectedEvent) {
        val requestCodeMain2: Int = MainActivity.REQUEST_CODE_MAIN
        // Only stored here; later events read it for their labels and home flag.
        mainActivity.mainViewModel.selectedDestination = new.destination
    } else if (new is MelsaVikViewModel.MelsaVikEvent.UserLocationEvent) {
        val requestCodeMain3: Int = MainActivity.REQUEST_CODE_MAIN
        val mainViewModel3: MainViewModel = mainActivity.mainViewModel
        val selectedDestination2: Destination? = mainActivity.mainViewModel.selectedDestination
        // Without a selected destination this is never treated as home
        val isHome: Boolean =
            selectedDestination2?.destinationGroupEnum == DestinationGroup.HOME.databaseEnum
        val updateMelsaVikState = MelsaVikState.Loading(isHome)
        // Loading is set before the search starts, so it is shown while findMelsaVik runs.
        mainViewModel3.updateMelsaVikState(updateMelsaVikState)
        val melsaVikViewModel: MelsaVikViewModel = mainActivity.melsaVikViewModel
        val location: Location = new.location
        // The search runs in the MelsaVik view model's own scope, so this function returns without
        // waiting for it.
        melsaVikViewModel.viewModelScope.launch {
            melsaVikViewModel.findMelsaVik(location)
        }
    } else if (new is MelsaVikViewModel.MelsaVikEvent.RouteFoundEvent) {
        val requestCodeMain4: Int = MainActivity.REQUEST_CODE_MAIN
        val mainViewModel4: MainViewModel = mainActivity.mainViewModel
        // The route is kept on the view model as well as shown in the RouteFound state.
        mainViewModel4.suggestedRoute = new.route
        val wrappedContext = getWrappedContext(mainActivity)
        val selectedDestination: Destination? = mainActivity.mainViewModel.selectedDestination
        val string: String = wrappedContext.getString(
            R.string.route_suggestion_to,
            if (selectedDestination != null) selectedDestination.getDestinationLabel(mainActivity) else null
        )
        // Only the delay color from computeDelayInfo goes into the state.
        val delayInfo = computeDelayInfo(mainActivity, new.route)
        val delayColor = delayInfo.delayColor
        val routeText = formatRoute(mainActivity, new.route)
        val selectedDestination3: Destination? = mainActivity.mainViewModel.selectedDestination
        val isHome2: Boolean =
            selectedDestination3?.destinationGroupEnum == DestinationGroup.HOME.databaseEnum
        val via = new.viaString
        val routeFound = MelsaVikState.RouteFound(
            isHome2,
            via,
            routeText,
            delayColor,
            string
        )
        mainViewModel4.updateMelsaVikState(routeFound)
    }
}
