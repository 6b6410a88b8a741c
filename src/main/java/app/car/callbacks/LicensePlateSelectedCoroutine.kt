/*
 * Returns the car screen stack to the entry marked ROOT and waits half a second. It then shows the
 * parking alert for the chosen plate and location, with the flag set to false.
 */
package app.car.callbacks

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import kotlinx.coroutines.delay
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.services.car.BaseCarAppService

suspend fun licensePlateSelectedCoroutine(
    service: BaseCarAppService,
    dto: Parking4411LicensePlateDto,
    loc: Parking4411Location
) {
    (service.myCarContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager).popTo("ROOT")
    delay(500L)
    service.showParkingAlert(dto, loc, false)
}
