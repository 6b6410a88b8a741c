/*
 * Handles the parking button for a known zone by finding the zone's parking locations and starting
 * parking at one of them. invoke sorts the locations by distance from LocationCache.lastLocation
 * when one is cached and keeps one location per b2c code. A single location is handed to
 * LicensePlatesParkingCoroutine on the IO dispatcher, several show a ParkingGridScreen that
 * reports the choice to service.onParkingLocationSelected, and none return the UI to ROOT. The
 * outcome message is then logged.
 */
package app.car.callbacks

import alerts2.LoggerProvider
import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import app.car.screens.ParkingGridScreen
import app.location.cache.LocationCache
import app.services.ServiceLocator
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogCategory
import logging2.AppLogger
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.services.car.BaseCarAppService

class ParkingButtonCoroutine(
    private val service: BaseCarAppService,
    private val zone: Parking4411Zone,
) {
    class DistanceComparator(private val origin: Location) :
        Comparator<Parking4411Location> {
        /**
         * Orders locations by straight-line distance in meters from origin, so the nearest sorts
         * first, and equal distances compare as 0.
         */
        override fun compare(o1: Parking4411Location, o2: Parking4411Location): Int {
            return origin.distanceTo(o1.location).compareTo(origin.distanceTo(o2.location))
        }
    }

    suspend operator fun invoke() {
        val location = LocationCache.lastLocation
        val locationRepository = ParkingLocationRepository.getInstance(service.myCarContext)
        /**
         * Get all parking locations for the found zone.
         */
        val locations = locationRepository
            .getParkingLocationsForZone(zone)

        // Nearest locations first when the current location is known, one entry per b2c code.
        val sortedLocations = location?.let {
            // Without a cached location, the repository's order is kept unchanged.
            locations.sortedWith(DistanceComparator(it))
        } ?: locations
        // distinctBy keeps the first entry for each b2c_code, so after sorting the nearest one
        // survives. For example, A (code X, 300 m), B (X, 100 m) and C (Y, 200 m) sort to B, C, A
        // and reduce to B, C.
        val sorted = sortedLocations.distinctBy { it.b2c_code }
        // The value of whichever branch runs becomes the log message written after the screen
        // work.
        val message = if (sorted.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                if (sorted.size == 1) {
                    val singleLocationParkingCoroutine = LicensePlatesParkingCoroutine(
                        service,
                        sorted.single(),
                    )
                    // The plate lookup is launched rather than awaited, so this invoke returns and
                    // logs before the parking request is made.
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        singleLocationParkingCoroutine()
                    }
                } else {
                    val screenManager = service.myCarContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
                    val parkingGridScreen = ParkingGridScreen(
                        service.myCarContext,
                        sorted,
                        service::onParkingLocationSelected,
                    )

                    screenManager.push(parkingGridScreen)
                }
            }
            "[Android Auto] Parking button tapped on Android Auto while in a parking zone."
        } else {
            withContext(Dispatchers.Main) {
                val screenManager =
                    service.myCarContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
                screenManager.popTo("ROOT")
            }
            "[Android Auto] No locations were available for zone ${zone.partner_zone_code}."
        }

        ServiceLocator.getEventTracker()
        LoggerProvider.getLogger(LogCategory.PARKING)
            ?.info(message)
        try {
            CrashlyticsLogger.getInstance().recordMessage(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }
}
