/*
 * Stores the new route state and refreshes the map, switching to following the user when the state
 * leaves Idle.
 */
package app.map2

import nl.talririx.fmx.activities.main.MainViewModel

suspend fun mapStateUpdater(
    state: MainViewModel.State,
    mapFragment: MapFragment
) {
    if (state != MainViewModel.State.Idle &&
        mapFragment.routeState == MainViewModel.State.Idle) {
        mapFragment.mapController.followUser()
    }
    mapFragment.routeState = state
    mapFragment.refreshMapState()
}
