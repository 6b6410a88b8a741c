/*
 * Returns the parking account's phone number, taking it from parking preferences and calling the
 * parking API only when the stored value is blank. A successful API response is saved to
 * preferences, and the number is then read back from preferences, so the caller always gets the
 * stored value. Any API outcome other than a response with data gives a failure wrapping
 * GenericException.
 */
package app.parking.phone

import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.utils.exception.GenericException
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.ParkingPhoneNumberResponse
import nl.talririx.parking.domain.repository.ParkingPreferencesRepository

class DefaultParkingPhoneNumberRepository(
    private val parkingApiService: ParkingApiService,
    private val accountId: String,
    private val preferencesRepository: ParkingPreferencesRepository,
): ParkingPhoneNumberRepository {

    // Uses the stored phone number, or fetches and stores it from the API when none is stored yet
    override suspend fun fetchPhoneNumber(): Result<String> {
        val savedPhoneNumber = preferencesRepository.parkingAccountPhoneNumber.read()

        // The check uses isNotBlank, so a value made only of whitespace counts as missing and
        // leads to the API call.
        if (savedPhoneNumber.isNotBlank()) {
            return Result.success(savedPhoneNumber)
        }

        val success = storePhoneNumberFromApi()
        return if (success) {
            Result.success(preferencesRepository.parkingAccountPhoneNumber.read())
        } else {
            Result.failure(GenericException("PhoneNumberUnknown"))
        }
    }

    private suspend fun storePhoneNumberFromApi(): Boolean {
        return safeApiCall(0) {
            parkingApiService.customerPhoneNumber(accountId)
        }.let {
            when (it) {
                is ResultWrapper.Success.ResponseWithData -> {
                    // The data is cast to ParkingPhoneNumberResponse, and the msisdn field of its
                    // content is the value saved.
                    val phoneNumber = (it.data as ParkingPhoneNumberResponse).content.msisdn
                    preferencesRepository.parkingAccountPhoneNumber.save(phoneNumber)
                    return@let true
                }
                else -> return@let false
            }
        }
    }
}
