/*
 * Picks the license plate for a parking request at one location, then starts the request or lets
 * the driver choose. invoke asks ParkingRepository for the customer's plates and, if that fails,
 * falls back to a JSON list cached in shared preferences. One plate goes straight to
 * BaseCarAppService.logParkingRequest, and several open a LicensePlateScreen whose selection does
 * the same. With no plates the car UI returns to the ROOT screen, and every early stop is logged
 * to the parking logger and Crashlytics.
 */
package app.car.callbacks

import alerts2.LoggerProvider
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import app.car.screens.LicensePlateScreen
import app.services.ServiceLocator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogCategory
import logging2.AppLogger
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import nl.talririx.services.car.BaseCarAppService

class LicensePlatesParkingCoroutine(
    private val service: BaseCarAppService,
    private val location: Parking4411Location,
) {
    suspend operator fun invoke() {
        val parkingRepository = ParkingRepository.getInstance(service.myCarContext)

        val parkingResult =
            parkingRepository.getLicensePlatesForCustomerNumber(parkingRepository.getCustomerNumber())
        // Only a successful response's content is used, and any failure status switches to the
        // cached list without retrying.
        val licensePlates = if (parkingResult.responseStatus.isSuccess) {
            parkingResult.content
        } else {
            // Fall back to the license plates stored in the shared preferences.
            val customerNumbersJson =
                ParkingSharedPrefUtil.PARKING_LICENSE_PLATES.getStringOrDefault(service.myCarContext, "")
            // A missing or empty cache leaves nothing to parse, so the flow is logged and ends
            // here without touching the screen stack.
            if (customerNumbersJson.isNullOrEmpty()) {
                val message =
                    "[Android Auto] No license plates were available before parsing, stopping parking flow."
                ServiceLocator.getEventTracker()
                LoggerProvider.getLogger(LogCategory.PARKING)
                    ?.info(message)
                try {
                    CrashlyticsLogger.getInstance().recordMessage(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                return
            } else {
                // Because of type erasure, Gson needs the full List<Parking4411LicensePlateDto>
                // type to build DTO objects rather than generic maps.
                val type = TypeToken.getParameterized(List::class.java, Parking4411LicensePlateDto::class.java).type
                Gson().fromJson<List<Parking4411LicensePlateDto>>(
                    customerNumbersJson,
                    type,
                )
            }
        }

        if (licensePlates.isNotEmpty()) {
            // Screen operations and the follow-up request run on the main thread, which the Car
            // App library requires for ScreenManager.
            withContext(Dispatchers.Main) {
                // For example, a single plate skips the picker, while two or more push a screen
                // whose callback sends the request for whichever plate the driver taps.
                if (licensePlates.size == 1) {
                    BaseCarAppService.logParkingRequest(service,
                        licensePlates.single(),
                        location,
                    )
                } else {
                    val screenManager =
                        service.myCarContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
                    screenManager.push(
                        LicensePlateScreen(
                            service.myCarContext,
                            licensePlates as List<Parking4411LicensePlateDto>,
                        ) { plate ->
                            BaseCarAppService.logParkingRequest(service,
                                plate,
                                location,
                            )
                        },
                    )
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                val screenManager =
                    service.myCarContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
                // Pops the screens above the one marked ROOT, which closes the parking flow before
                // the failure is logged.
                screenManager.popTo("ROOT")
            }
            val message =
                "[Android Auto] No license plates were available after parsing, stopping parking flow."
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
}
