package nl.talririx.fmx.activities.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.cache.LocationCache
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import nl.talririx.services.parking.Parking4411Service

/**
 * Updates whether the user is inside a parking zone and opens the parking screen with the
 * matching entry source.
 */
suspend fun MainActivity.openParkingFromDeepLink() {
    // Check if we are inside a parking zone
    val parkingService = Parking4411Service.getInstance(this)
    // Without a cached location the zone status is not refreshed, so the previously known status
    // is used.
    LocationCache.lastLocation?.let {
        parkingService.updateIsUserInParkingZoneInCoroutine(it)
    }
    val isUserInParkingZone = parkingService.isUserInParkingZone()

    // The screen state, sheet and tab changes are made on the main thread.
    withContext(Dispatchers.Main) {
        val entrySource =
            if (isUserInParkingZone) ParkingEntrySource.InsideZone else ParkingEntrySource.OutsideZone
        MainStateStore.instance.send(
            MainViewModel.ScreenSize.Detail(
                entrySource,
                null
            )
        )
        setSheetState(3)
        viewModel.selectTab(MainViewModel.TabTarget.MAP, false)
    }
}
